// Stand-in for the Pollfish SDK's listener for the panel closing.
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
