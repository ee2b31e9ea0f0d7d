// Stand-in for the AppLovin SDK's interstitial dialog: "shows" an ad by reporting it displayed, played fully and hidden.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        play(ad, playbackListener, displayListener);
    }

    /**
     * Fires all four callbacks together, reporting a full watch with nothing on screen, unlike the
     * AppLovin SDK, where they follow actual viewing.
     */
    static void play(final AppLovinAd ad, final AppLovinAdVideoPlaybackListener playback,
                     final AppLovinAdDisplayListener display) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (display != null) display.adDisplayed(ad);
                if (playback != null) {
                    playback.videoPlaybackBegan(ad);
                    playback.videoPlaybackEnded(ad, 100, true);
                }
                if (display != null) display.adHidden(ad);
            }
        });
    }
}
