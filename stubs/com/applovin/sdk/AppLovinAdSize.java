// Stand-in for the AppLovin SDK's ad sizes: only the interstitial one is used.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
