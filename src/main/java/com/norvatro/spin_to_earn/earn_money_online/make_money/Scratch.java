/*
 * Runs a daily-limited scratch card. Each card hides a random point value, and scratching past the
 * threshold adds that value to the shared score in AdActivity and to SharedPreferences, then shows
 * a result dialog. A per-day counter, stored under a date-based preference key and in
 * AdActivity.scratchCount, is compared with AdActivity.scratchCountDay to decide whether more
 * cards may be claimed. An interstitial ad is loaded at start and reloaded each time one is hidden
 * or finishes playing; it is shown when a result dialog closes, if one is loaded. Without a
 * network connection at start, the screen hands off to InternetActivity and closes.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.jackpocket.scratchoff.ScratchoffController;
import com.jackpocket.scratchoff.processors.ThresholdProcessor;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class Scratch extends AppCompatActivity {

    /**
     * Only created when onCreate gets past the connection check; it stays null on the offline
     * path.
     */
    ScratchoffController controller;

    TextView winPoints, remainText, scratchHereText;
    /**
     * Value printed under the current card. It is redrawn as soon as a card is claimed, so the
     * text set after reset shows the next card's value. It is 0 when the limit was already reached
     * at start.
     */
    private int randNum;

    private AppLovinInterstitialAdDialog interstitialAd;
    private AppLovinAd loadedAd;
    /**
     * Set true by every load listener on success and false on failure; showing an ad does not
     * change it.
     */
    private boolean isItLoaded = false;

    /**
     * Lets the posted completion runnable check that this activity is not finishing before it
     * builds any dialog.
     */
    private final WeakReference<Scratch> ScratchActivityWeakRef = new WeakReference<Scratch>(this);
    /**
     * Preference key for today's scratch count: the date as yyMMdd followed by "scratch". The key
     * changes each day, so the count starts over daily.
     */
    String scratchCountToday;

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, meaning no connection at all, gives false just like a
        // disconnected one.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            return true;
        return false;
    }

    private boolean checkInternet() {
        if (!isConnected()) {
            // The "from" extra tells InternetActivity which screen sent the user there; this
            // screen is finished so the back stack does not return to it offline.
            Bundle bundle = new Bundle();
            bundle.putString("from", "spin");

            final Intent intent = new Intent(Scratch.this, InternetActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return false;
        } else {
            return true;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Returning here skips setContentView and controller creation, which is why onDestroy
        // checks controller for null.
        if (!checkInternet()) {
            return;
        } else {

            // The window feature must be requested before setContentView, or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            setContentView(R.layout.activity_scratch);


            remainText =  findViewById(R.id.remain);
            scratchCountToday = new SimpleDateFormat("yyMMdd").format(Calendar.getInstance()
                    .getTime()) + "scratch";
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // -1 marks a missing key, meaning no card has been counted today yet; 0 is then
            // written so later reads find it.
            AdActivity.scratchCount = sharedPreferences.getInt(scratchCountToday, -1);
            if (AdActivity.scratchCount == -1) {
                AdActivity.scratchCount = 0;
                sharedPreferences.edit().putInt(scratchCountToday, AdActivity.scratchCount).apply();
            }
            // Remaining cards are the daily limit minus the cards used, e.g. a limit of 10 with 3
            // used shows 7.
            remainText.setText(Integer.toString(AdActivity.scratchCountDay - AdActivity.scratchCount));

            // One ad dialog is reused for every card; its listeners only fetch the next ad into
            // loadedAd.
            interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
            interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {

                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    // Reloading after the ad is hidden gives the next claimed card a fresh ad to
                    // show.
                    AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            loadedAd = ad;
                            isItLoaded = true;
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            isItLoaded = false;
                        }
                    });
                }
            });

            interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double v, boolean b) {
                    // Video ads also trigger a reload when playback ends, in addition to the
                    // reload when the ad is hidden.
                    AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            loadedAd = ad;
                            isItLoaded = true;
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            isItLoaded = false;
                        }
                    });
                }
            });


            // The first load is asynchronous, so a card finished quickly may see isItLoaded still
            // false and skip the ad.
            AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    loadedAd = ad;
                    isItLoaded = true;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    isItLoaded = false;
                }
            });
            randNum = generateRandNumber();
            winPoints = findViewById(R.id.winPoints);
            scratchHereText = findViewById(R.id.scratchHereText);

            // When the limit is already reached, the card can still be scratched, but it shows the
            // limit message and randNum is zeroed.
            if (AdActivity.scratchCountDay > AdActivity.scratchCount) {
                winPoints.setText(Integer.toString(randNum));
            } else {
                randNum = 0;
                winPoints.setText("Come again tomorrow to scratch more cards.");
                scratchHereText.setText("Limit Reached!!");
            }


            // The completion callback fires once 55% of the top layer is cleared; touches clear a
            // 25 dp radius. scratch_view is the layer being scratched, and scratch_view_behind is
            // the content underneath.
            this.controller = new ScratchoffController(this)
                    .setThresholdPercent(0.55)
                    .setTouchRadiusDip(this, 25)
                    .setCompletionCallback(new Runnable() {
                        @Override
                        public void run() {
                            final View viewToChangeColor = Scratch.this.findViewById(R.id.scratch_view);
                            // Recolors the scratched layer, so the next card starts with a random
                            // color after reset.
                            viewToChangeColor.setBackgroundColor(generateRandomColor());
                            // Posting with a zero delay runs the dialog logic after the current
                            // callback returns, on the main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ScratchActivityWeakRef.get() != null && !ScratchActivityWeakRef.get().isFinishing()) {
                                        // A loaded ad is enough to proceed even when the device is
                                        // offline; with neither, only the "No Internet" dialog is
                                        // shown.
                                        if (isConnected() || isItLoaded) {
                                            if (AdActivity.scratchCountDay > AdActivity.scratchCount) {

                                                // The won value is copied before randNum is redrawn,
                                                // so the dialog reports this card and the reset card
                                                // shows the next value.
                                                int points = randNum;
                                                randNum = generateRandNumber();
                                                // The score is saved before the dialog is shown, so
                                                // pressing OK and cancelling both keep the points.
                                                AdActivity.score += points;
                                                SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                                                preferences.edit().putInt("pointsRokda", AdActivity.score).apply();
                                                String message, title;
                                                // points is 0 only when randNum was zeroed at start
                                                // for a reached limit.
                                                if (points != 0) {
                                                    message = points + " points won!!\nPlay more to win more. Press Ok to add these points.";
                                                    title = "Congratulations";
                                                } else {
                                                    message = "Try again!!";
                                                    title = "Uh-Oh";
                                                }
                                                // Checked again just before showing the dialog,
                                                // since building one for a finishing activity would
                                                // fail.
                                                if (ScratchActivityWeakRef.get() == null || ScratchActivityWeakRef.get().isFinishing()) {
                                                    return;
                                                }

                                                // Cancelling and pressing OK run the same steps:
                                                // count the card, save the count, update the
                                                // remaining label, show the ad if loaded, reset the
                                                // card and print the next value.
                                                new AlertDialog.Builder(Scratch.this).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        AdActivity.scratchCount += 1;
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(scratchCountToday, AdActivity.scratchCount).apply();

                                                        remainText.setText(Integer.toString(AdActivity.scratchCountDay - AdActivity.scratchCount));
                                                        if (isItLoaded) {
                                                            interstitialAd.showAndRender(loadedAd);
                                                        }
                                                        controller.reset();
                                                        winPoints.setText(Integer.toString(randNum));
                                                    }
                                                }).setTitle(title).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        AdActivity.scratchCount += 1;
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(scratchCountToday, AdActivity.scratchCount).apply();

                                                        remainText.setText(Integer.toString(AdActivity.scratchCountDay - AdActivity.scratchCount));
                                                        if (isItLoaded) {
                                                            interstitialAd.showAndRender(loadedAd);
                                                        }
                                                        controller.reset();
                                                        winPoints.setText(Integer.toString(randNum));
                                                    }
                                                }).setMessage(message).show();

                                            } else {
                                                // The limit branch awards nothing and does not count
                                                // the card; it only resets the card after the dialog
                                                // closes.
                                                winPoints.setText("Come again tomorrow to scratch more cards.");

                                                if (ScratchActivityWeakRef.get() == null || ScratchActivityWeakRef.get().isFinishing()) {
                                                    return;
                                                }
                                                new AlertDialog.Builder(Scratch.this).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                    @Override
                                                    public void onCancel(DialogInterface dialog) {
                                                        scratchHereText.setText("Limit Reached!!");
                                                        if (isItLoaded) {
                                                            interstitialAd.showAndRender(loadedAd);
                                                        }
                                                        controller.reset();
                                                    }
                                                }).setTitle("Limit Reached").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        scratchHereText.setText("Limit Reached!!");
                                                        if (isItLoaded) {
                                                            interstitialAd.showAndRender(loadedAd);
                                                        }

                                                        controller.reset();
                                                    }
                                                }).setMessage("Come again tomorrow to scratch cards and earn more points.").show();
                                            }
                                        } else {
                                            // Offline with no loaded ad: the card is reset without
                                            // points or counting. OK also retries the ad load,
                                            // which can let the next attempt proceed.
                                            new AlertDialog.Builder(Scratch.this).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    controller.reset();
                                                }
                                            }).setTitle("No Internet").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    AppLovinSdk.getInstance(Scratch.this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                                                        @Override
                                                        public void adReceived(AppLovinAd ad) {
                                                            loadedAd = ad;
                                                            isItLoaded = true;
                                                        }

                                                        @Override
                                                        public void failedToReceiveAd(int errorCode) {
                                                            isItLoaded = false;
                                                        }
                                                    });
                                                    controller.reset();
                                                }
                                            }).setMessage("Please Connect to internet to add these points").show();
                                        }
                                    }
                                }
                            }, 0);
                        }
                    })
                    .setScratchValueChangedListener(new ThresholdProcessor.ScratchValueChangedListener() {
                        @Override
                        public void onScratchPercentChanged(double percent) {
                        }
                    })
                    .attach(Scratch.this.findViewById(R.id.scratch_view), Scratch.this.findViewById(R.id.scratch_view_behind));

        }
    }

    // Values above 3 are drawn a second time, so small rewards come up more often
    private int generateRandNumber() {
        Random r = new Random();
        int Low = 1;
        int High = 9;

        // nextInt(8) + 1 gives 1 to 8; 9 is never returned. A value of 3 or less comes out with
        // probability 3/8 + 5/8 · 3/8 = 39/64, against 3/8 for a single draw.
        int temp = r.nextInt(High - Low) + Low;

        if (temp > 3) {
            return r.nextInt(High - Low) + Low;
        } else {
            return temp;
        }
    }

    @ColorInt
    private int generateRandomColor() {
        Random pickedColor = new Random();
        // nextInt(5) yields 0 to 4, and 0 falls to the default, so each of the five colors has a
        // 1/5 chance.
        switch (pickedColor.nextInt(5)) {
            case 1:
                return ContextCompat.getColor(this, R.color.greenlight);
            case 2:
                return ContextCompat.getColor(this, R.color.orangelight);
            case 3:
                return ContextCompat.getColor(this, R.color.primary_darker);
            case 4:
                return ContextCompat.getColor(this, R.color.female_icon_color);
            default:
                return ContextCompat.getColor(this, R.color.male_icon_color);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing after super makes sure the activity closes even if the back handling did not
        // already do so.
        finish();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        // controller is null when onCreate left early on the offline path, so this check avoids a
        // NullPointerException.
        if (this.controller != null) {
            this.controller.onDestroy();
        }
        super.onDestroy();
    }
}
