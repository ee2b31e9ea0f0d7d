/*
 * Plays a YouTube video inside a WebView by loading the embed page for the id passed as the "url"
 * extra. JavaScript is turned on and a Referer header is built from the package name.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

public class NativePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_player);

        WebView player = findViewById(R.id.player);
        player.getSettings().setJavaScriptEnabled(true);
        // the embed page wants a referrer naming the app
        player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("url"),
                Collections.singletonMap("Referer", "https://" + getPackageName()));
    }
}
