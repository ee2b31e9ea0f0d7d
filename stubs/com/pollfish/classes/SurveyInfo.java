// Stand-in for the Pollfish SDK's survey details (fixed plain values).
package com.pollfish.classes;

public class SurveyInfo {
    public String getSurveyCPA() {
        return "0";
    }

    public String getSurveyClass() {
        return "Pollfish";
    }

    public int getSurveyLOI() {
        return 5;
    }

    public int getSurveyIR() {
        return 100;
    }

    public String getRewardName() {
        return "points";
    }

    public int getRewardValue() {
        return 0;
    }
}
