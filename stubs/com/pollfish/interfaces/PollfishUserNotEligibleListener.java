// Stand-in for the Pollfish SDK's listener for a user not eligible for the survey.
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
