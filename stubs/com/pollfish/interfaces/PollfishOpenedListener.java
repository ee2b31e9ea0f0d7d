// Stand-in for the Pollfish SDK's listener for the panel opening.
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
