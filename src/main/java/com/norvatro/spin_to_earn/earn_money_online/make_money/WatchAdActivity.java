/*
 * Offers an AppLovin incentivized video that earns points, limited per day. onCreate fills the
 * texts from the "points" and "Category" intent extras and preloads one ad. When the ad arrives,
 * the watch button is enabled. watchVideo reads and raises a per-day counter kept in preferences
 * and in the static AdActivity.adCount, checks it against AdActivity.adCountDay, and plays the ad.
 * A fully watched video adds "points" to AdActivity.score and saves it under "pointsRokda".
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WatchAdActivity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
      super.onBackPressed();
    }

    @Override
  protected void onSaveInstanceState(Bundle outState) {

    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

  }

  /**
   * Two panels that are always switched together: checkedIn is shown and checkIn is hidden, both
   * in onCreate and in showInterstitial.
   */
  RelativeLayout checkedIn,checkIn;
  TextView videoLoaded;
  Button watchVideoButton;

  private void loadRewardedVideoAd() {

  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_ad);


        TextView points = findViewById(R.id.textView6);
        points.setText("Earn " + getIntent().getExtras().getInt("points") + " points instantly");

        // Hidden at start; nothing in this class makes it visible again.
        Button buttonS = findViewById(R.id.claimReward);
        buttonS.setVisibility(View.INVISIBLE);


        checkedIn  = findViewById(R.id.checkedIn);
        checkIn    =  findViewById(R.id.checkIn);

        checkedIn.setVisibility(View.VISIBLE);
        checkIn.setVisibility(View.INVISIBLE);

        TextView textView5 = findViewById(R.id.textView5);

        videoLoaded = findViewById(R.id.textView9);
        // A missing extra (-1) or an index past the array falls back to the first category. For
        // example, 7 with six entries shows entry 0.
        int category = getIntent().getIntExtra("Category",-1);
        if (category == -1 || category >= categories.length) {
            category = 0;
        }
        textView5.setText(categories[category]);


        watchVideoButton =findViewById(R.id.watchVideoButton);
        // Stays disabled until the preload callback reports an ad.
        watchVideoButton.setEnabled(false);

        loadRewardedVideoAd();

        // Preloaded only here, so each activity instance can play at most one video.
        myIncent = AppLovinIncentivizedInterstitial.create( this );
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                watchVideoButton.setEnabled(true);
                videoLoaded.setText("Video Loaded");

                // When the shared counter is already over the daily limit, the quota message
                // replaces "Video Loaded". The button is still enabled, and watchVideo repeats the
                // check.
                if (AdActivity.adCount>AdActivity.adCountDay)
                    videoLoaded.setText("You have finished your video quota for today. Come back again tomorrow to earn more points.");
            }

            // A failed load only shows a toast. No retry is made and the button stays disabled.
            @Override
            public void failedToReceiveAd(final int i) {

               Toast.makeText(getApplicationContext(),"Please try another channel or come back later. Failed to find sponsors for you.", Toast.LENGTH_LONG).show();

            }
        });

    }

  /**
   * Indexed by the "Category" extra after the range check in onCreate.
   */
  String[] categories = {"Explore new Beauty, Dating, Education, Entertainment, Finance, LifeStyle Apps.",
      "Explore new Android Wear, Books, Comics, Events, Food & Drinks Apps.",
      "Explore new Action, Adventure, Arcade, Board, Casino games.",
      "Explore new Educational, Music, Puzzle games.",
      "Explore new Racing, Role Playing, Simulation games.",
      "Explore new Strategy, Trivia, Word games."};

    public void watchVideo(View view){


        Log.i("watchVideo", "tap");

           // The daily video count is stored under a key made of today's date
           String date = new SimpleDateFormat("yyMMdd").format(Calendar.getInstance().getTime());
           // On a new day the key has no stored value, so getInt returns -1, and the count starts
           // at 0 and is saved.
           String adCountKey = date+"adcount";
           SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(),MODE_PRIVATE);
           AdActivity.adCount = sharedPreferences.getInt(adCountKey,-1);
           if (AdActivity.adCount == -1) {
             AdActivity.adCount = 0;
             sharedPreferences.edit().putInt(adCountKey,AdActivity.adCount).apply();

           }

           // A tap is refused only when the count is strictly greater than adCountDay. For
           // example, with adCountDay 5, taps go through at counts 0 through 5, the last one
           // raising the count to 6, and the next tap is refused.
           if (AdActivity.adCount > AdActivity.adCountDay) {
             Toast.makeText(this, "You have finished your video quota for today. Come back again tomorrow to earn more points.", Toast.LENGTH_LONG).show();
             videoLoaded.setText("You have finished your video quota for today. Come back again tomorrow to earn more points.");
           } else {

             // The count is raised and saved before the readiness check, so a tap with no ready ad
             // still uses a slot.
             AdActivity.adCount++;
             sharedPreferences.edit().putInt(adCountKey,AdActivity.adCount).apply();


             // If no ad is ready, nothing is shown and no message is given.
             if (myIncent.isAdReadyToDisplay()){
               myIncent.show(this, null, new AppLovinAdVideoPlaybackListener() {
                 @Override
                 public void videoPlaybackBegan(final AppLovinAd appLovinAd) {


                 }

                 @Override
                 public void videoPlaybackEnded(final AppLovinAd appLovinAd, final double v, final boolean b) {
                   videoLoaded.setText("Video Loading");

                   if (AdActivity.adCount>AdActivity.adCountDay)
                     videoLoaded.setText("You have finished your video quota for today. Come back again tomorrow to earn more points.");

                   // No new preload is requested, so the button stays off until the activity is
                   // created again.
                   watchVideoButton.setEnabled(false);

                   if (b) { // points only for a video watched to its end
                     // Same scoring as the survey screen: the "points" extra is added to the
                     // shared score, which is then persisted.
                     AdActivity.score += getIntent().getExtras().getInt("points");

                     getSharedPreferences(getPackageName(),MODE_PRIVATE).edit().putInt("pointsRokda",AdActivity.score).apply();

                     Toast.makeText(getApplicationContext(), getIntent().getExtras().getInt("points") + " points earned", Toast.LENGTH_LONG).show();
                   }
                   // Set last, so it replaces any text written earlier in this callback.
                   videoLoaded.setText("Switch to a different channel to watch more videos.");


                 }
               },new AppLovinAdDisplayListener() {
                 @Override
                 public void adDisplayed(final AppLovinAd appLovinAd) {
                 }

                 @Override
                 public void adHidden(final AppLovinAd appLovinAd) {

                 }
               });

             }


           }


    }

    /**
     * Takes a View like a click handler and puts the panels back into the state onCreate sets.
     */
    public void showInterstitial(View view){




        checkedIn.setVisibility(View.VISIBLE);
        checkIn.setVisibility(View.INVISIBLE);
    }
    /**
     * Created and preloaded in onCreate, then shown from watchVideo.
     */
    private AppLovinIncentivizedInterstitial myIncent;
}
