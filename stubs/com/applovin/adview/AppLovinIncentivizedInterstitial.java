// Stand-in for the AppLovin SDK's rewarded video: preload always succeeds; show plays the loaded ad once.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * Always reports an ad received through the main looper and never calls failedToReceiveAd,
     * unlike the AppLovin SDK, whose load can fail.
     */
    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = new AppLovinAd();
                if (listener != null) listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, Object rewardListener, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display) {
        AppLovinAd shown = ad;
        ad = null;
        AppLovinInterstitialAdDialog.play(shown, playback, display);
    }
}
