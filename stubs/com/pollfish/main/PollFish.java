// Stand-in for the Pollfish SDK: show() reports a survey received, the panel opened, the survey completed and the panel closed.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;

import java.lang.ref.WeakReference;

public class PollFish {
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static Params params;

    public static class Params {
        PollfishReceivedSurveyListener received;
        PollfishCompletedSurveyListener completed;
    }

    public static class ParamsBuilder {
        private final Params params = new Params();

        /**
         * The API key is dropped here, while the Pollfish SDK needs it to fetch surveys.
         */
        public ParamsBuilder(String apiKey) {
        }

        /**
         * Like the mode and user-property setters below, this ignores its argument, where the SDK
         * applies it.
         */
        public ParamsBuilder indicatorPosition(Position position) {
            return this;
        }

        public ParamsBuilder pollfishReceivedSurveyListener(PollfishReceivedSurveyListener listener) {
            params.received = listener;
            return this;
        }

        public ParamsBuilder pollfishCompletedSurveyListener(PollfishCompletedSurveyListener listener) {
            params.completed = listener;
            return this;
        }

        public ParamsBuilder offerWallMode(boolean on) {
            return this;
        }

        public ParamsBuilder releaseMode(boolean on) {
            return this;
        }

        public ParamsBuilder rewardMode(boolean on) {
            return this;
        }

        public ParamsBuilder userProperties(UserProperties properties) {
            return this;
        }

        public Params build() {
            return params;
        }
    }

    public static void initWith(Activity a, Params p) {
        activity = new WeakReference<>(a);
        params = p;
    }

    public static void show() {
        final Activity a = activity.get();
        final Params p = params;
        if (p == null) return;
        // The SDK reports these events as the user acts, while here all four fire together in one
        // main-thread task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SurveyInfo info = new SurveyInfo();
                if (p.received != null) p.received.onPollfishSurveyReceived(info);
                else if (a instanceof PollfishReceivedSurveyListener) ((PollfishReceivedSurveyListener) a).onPollfishSurveyReceived(info);
                if (a instanceof PollfishOpenedListener) ((PollfishOpenedListener) a).onPollfishOpened();
                if (p.completed != null) p.completed.onPollfishSurveyCompleted(info);
                else if (a instanceof PollfishCompletedSurveyListener) ((PollfishCompletedSurveyListener) a).onPollfishSurveyCompleted(info);
                if (a instanceof PollfishClosedListener) ((PollfishClosedListener) a).onPollfishClosed();
            }
        });
    }
}
