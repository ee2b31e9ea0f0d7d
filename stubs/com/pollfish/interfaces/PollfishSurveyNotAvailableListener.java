// Stand-in for the Pollfish SDK's listener for no survey being available.
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
