// Stand-in for the Pollfish SDK's internal survey WebView that com.pollfish.a.h loads its HTML into.
package com.pollfish.e;

import android.content.Context;
import android.webkit.WebView;

public class b extends WebView {
    public b(Context context) {
        super(context);
    }
}
