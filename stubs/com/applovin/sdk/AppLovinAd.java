// Stand-in for the AppLovin SDK's ad object: a loaded ad that a dialog can show.
package com.applovin.sdk;

public class AppLovinAd {
}
