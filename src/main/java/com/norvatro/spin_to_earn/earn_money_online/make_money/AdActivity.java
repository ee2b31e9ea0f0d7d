/*
 * Drives the app's main menu screen. On create it confirms connectivity, reads a remote Config
 * row, preloads an AppLovin interstitial and fetches enabled menu rows from a Parse table,
 * splitting them into banner slides and list items. Tapping a slide or row dispatches on the row's
 * action string to launch a matching screen, passing the row's points and url through fields set
 * just before the launch. The point balance lives in the static score field, is mirrored to
 * SharedPreferences under "pointsRokda" and is pushed to the Parse user. Store-promotion rows
 * award points once per package, and onActivityResult then shows a follow-up dialog chosen by
 * request code.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.MovieModel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.main.PollFish;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

public class AdActivity extends AppCompatActivity {
    /**
     * Points of the most recently tapped row; set by startClickActivity and the promotion methods,
     * then sent as the "points" extra and shown in the onActivityResult dialogs.
     */
    private int globalPoints;
    /**
     * Url or package id of the most recently tapped row; reused as the Subscribe "channel" extra
     * and by the Download buttons in the onActivityResult dialogs.
     */
    private String globalurl;
    /**
     * Daily limits start at 20 and are overwritten by checkVersionUpdate when the Config row has
     * an "AdCount" key; they are static so other screens can read them.
     */
    public static int adCountDay = 20;
    public static int spinCountDay = 20;
    public static int scratchCountDay = 20;
    public static boolean showAfterRedeem = false;
    /**
     * Today's usage counts, loaded by initialize from keys that include the current day; each is 0
     * on the first launch of a new day.
     */
    public static int adCount, spinCount, scratchCount;
    /**
     * Mirrors the "RatingGiven" preference; together with the Parse user key of the same name it
     * decides whether onBackPressed asks for a rating.
     */
    boolean ratingGiven;
    /**
     * Internal build number parsed from the versioninternal string resource and compared with
     * Config's "version"; it stays 0 until initialize runs.
     */
    private static int Version;
    public static boolean interstitialshow = false;
    /**
     * Text sent to the status screen; replaced by Config's "status" value when that value is
     * non-empty.
     */
    public String statusText;
    /**
     * Non-header menu rows backing the ListView; the row at list position p is element p - 1,
     * because position 0 is the header view.
     */
    List<MovieModel> movieModels;
    /**
     * Rows flagged Header in Parse; the slider indexes them directly, with no offset.
     */
    List<MovieModel> headerModels;
    ProgressBar progressBar;
    /**
     * List position of the last tap, kept so that adHidden can open that row after the
     * interstitial closes.
     */
    private int position;
    /**
     * The last interstitial received; it is only shown while isItLoaded is true, and every load
     * callback rewrites both fields.
     */
    private AppLovinAd loadedAd;
    private boolean isItLoaded = false;
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Shared point balance; persisted locally under "pointsRokda" and remotely as the Parse user's
     * "Score".
     */
    public static int score;
    private String redeem = "Redeem";
    /**
     * Drawable name used as the second image of every row.
     */
    private String goImage = "go";
    /**
     * Stays false until the first onResume, so the connectivity check there is skipped on the
     * initial resume, which onCreate has already covered.
     */
    boolean first = false;
    /**
     * Set from Config's "admob" flag; when true, list taps skip the AppLovin interstitial, and the
     * value is forwarded to the status screen.
     */
    public Boolean isAdmobAdTobedisplayed = false;
    /**
     * Post-incremented on each launch of the watch-ad screen, so successive launches send
     * "Category" 0, 1, 2 and so on.
     */
    private  int adCategoryIndex = 0;
    static MovieAdapter movieAdapter;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad);
        statusText =
                ("Win upto Rs 1900 daily jackpot. Download Free Rokda from Playstore\n http://play.google.com/store/apps/details?id=" + this.getPackageName());
        setIcon();
        //  this is for initialize Admob sdk
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        SharedPreferences getPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The score is restored before the network check, so it is set even when the activity
        // finishes at once for lack of a connection.
        score = getPrefs.getInt("pointsRokda", 0);
        Log.d("AdActivity", "onCreate: " + score);
        // When offline, checkInternet has already opened the offline screen and finished this one,
        // so none of the setup below runs, analytics included.
        if (!checkInternet()) {
            return;
        }
        // initialize must run before formlist, because formlist shows progressBar and attachLayout
        // fills the lists that initialize creates. checkVersionUpdate and formlist both return at
        // once and finish their work in callbacks.
        checkVersionUpdate();
        loadAdData();
        initialize();
        formlist();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logs one SELECT_CONTENT event each time the menu is built.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Using List");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "On Home Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


    }

    private boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A null active network counts as offline; a network that is still connecting counts as
        // online.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }

    /**
     * Returns false after opening InternetActivity and finishing; callers must stop their own work
     * when it returns false.
     */
    private boolean checkInternet() {
        if (!isConnected()) {
            Intent nextActivity = new Intent(getApplicationContext(), InternetActivity.class);
            startActivity(nextActivity);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.admenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("AdActivity", "menu " + score);
        // The score is written to the user before logging out. Logout and the return to
        // MainActivity happen in the save callback, whatever its exception, so they wait for the
        // save to finish. With no current user the tap does nothing.
        if (item.getItemId() == R.id.logout) {
            Log.d("AdActivity", "logout " + score);
            Log.i("Logging out", Integer.toString(item.getItemId()));
            ParseUser user = ParseUser.getCurrentUser();
            if (user != null) {
                user.put("Score", score);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        ParseUser.logOutInBackground();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * For slides, header is true and index is the slider position; for list taps, index is the
     * ListView position, so position 3 maps to movieModels.get(2). The two global fields are set
     * before dispatch because the launch methods read them. An action string that matches no case
     * does nothing.
     */
    public void startClickActivity(int index, boolean header) {
        MovieModel movieModel;
        if (header)
            movieModel = headerModels.get(index);
        else
        movieModel = movieModels.get(index - 1);
        globalPoints = movieModel.getPoints();
        globalurl = movieModel.getUrl();
        String actionString = movieModel.getAction();
        // intern() returns the canonical instance, and string literals are already interned, so
        // reference equality here behaves like equals on the content.
        if (actionString.intern() == "profile".intern()) {
            startProfileActivity();
        }
        else if (actionString.intern() == "daily".intern()) {
            startCheckInActivity();
        }
        else if (actionString.intern() == "ad".intern()) {
            watchAdActivity();
        }
        else if (actionString.intern() == "refer".intern()) {
            startReferActivity();
        }
        else if (actionString.intern() == "redeem".intern()) {
            startRedeemActivity();
        }
        else if (actionString.intern() == "subscribe".intern()) {
            startSubscribeActivity();
        }
        else if (actionString.intern() == "takesurvey".intern()) {
            startTakeSurveyActivity();
        }
        else if (actionString.intern() == "takeofferwall".intern()) {
            startTakeOfferwallActivity();
        }
        else if (actionString.intern() == "facebook".intern()) {
            startFacebookActivity();
        }
        else if (actionString.intern() == "promotion".intern()) {
            promotion(movieModel);
        }
        else if (actionString.intern() == "promotion1".intern()) {
            promotion1(movieModel);
        }
        else if (actionString.intern() == "spin".intern()) {
            startSpinActivity();
        }
        else if (actionString.intern() == "url".intern()) {
            startUrlActivity(movieModel);
        }
        else if (actionString.intern() == "scratch".intern()) {
            startScratchActivity();
        }
        else if (actionString.intern() == "status") {
            startStatusActivity();
        }
        else if (actionString.intern() == "jackpot") {
            startJackpotActivity();
        }
        else if (actionString.intern() == "newscratch") {
            startNewScratchActivity();
        }
        else if (actionString.intern() == "rvideos") {
            // The row's subTable value tells the categories screen which table to list.
            startCategoriesActivity(movieModel.getSubTableName());
        }

    }

    private void startUrlActivity(MovieModel movieModel) {
        // Opens the row's url in whichever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(movieModel.getUrl()));
        startActivity(browserIntent);
    }

    private void startSpinActivity() {
        Intent intent = new Intent(getApplicationContext(), SpinWin.class);
        startActivity(intent);
        // Called right after startActivity so the new screen slides in from the left.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startScratchActivity() {
        Intent intent = new Intent(getApplicationContext(), Scratch.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startNewScratchActivity() {
        Intent intent = new Intent(getApplicationContext(), NewScratch.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startJackpotActivity() {
        Intent intent = new Intent(getApplicationContext(), Jackpot.class);
        startActivity(intent);
    }

    private void startStatusActivity() {
        Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
        // The status screen receives the shared status text, the row's points and the admob flag.
        intent.putExtra("status", statusText);
        intent.putExtra("points", globalPoints);
        intent.putExtra("ad", isAdmobAdTobedisplayed);
        startActivity(intent);
    }

    private void startProfileActivity() {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startReferActivity() {
        Intent intent = new Intent(getApplicationContext(), ReferActivity.class);
        intent.putExtra("points", globalPoints);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startRedeemActivity() {
        Intent intent = new Intent(getApplicationContext(), RedeemActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    private void startCategoriesActivity(String subTable) {
        Intent intent = new Intent(getApplicationContext(), CategoriesActivity.class);
        intent.putExtra("tableName", subTable);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startCheckInActivity() {
        Intent intent = new Intent(getApplicationContext(), DailyCheckinActivity.class);
        intent.putExtra("points", globalPoints);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    private void startSubscribeActivity() {
        Intent intent = new Intent(getApplicationContext(), Subscribe.class);
        intent.putExtra("channel", globalurl);
        intent.putExtra("points", globalPoints);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startTakeSurveyActivity() {
        // Below API 23 there are no runtime permissions, so the survey opens at once. Otherwise it
        // opens here only if location is already granted; if not, onRequestPermissionsResult opens
        // it after the user grants it.
        if (Build.VERSION.SDK_INT < 23) {
            Intent intent = new Intent(getApplicationContext(), TakeSurvey.class);
            intent.putExtra("points", globalPoints);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // The result arrives in onRequestPermissionsResult with request code 2.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        2);
            } else {
                Intent intent = new Intent(getApplicationContext(), TakeSurvey.class);
                intent.putExtra("points", globalPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        }
    }

    private void startTakeOfferwallActivity() {
        Intent intent = new Intent(getApplicationContext(), TakeOfferwall.class);
        intent.putExtra("points", globalPoints);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void startFacebookActivity() {
        Intent intent = new Intent(getApplicationContext(), ShareOnFB.class);
        intent.putExtra("points", globalPoints);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void watchAdActivity() {
        // Same permission flow as the survey, but with request code 1; in that case
        // onRequestPermissionsResult opens the watch-ad screen even when location is denied.
        if (Build.VERSION.SDK_INT < 23) {
            Intent intent = new Intent(getApplicationContext(), WatchAdActivity.class);
            intent.putExtra("Category", adCategoryIndex++);
            intent.putExtra("points", globalPoints);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // The result arrives in onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                Intent intent = new Intent(getApplicationContext(), WatchAdActivity.class);
                intent.putExtra("Category", adCategoryIndex++);
                intent.putExtra("points", globalPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        }

    }

    /**
     * Same flow as promotion, but with request codes 4 (first award) and 3 (already awarded),
     * which onActivityResult answers with the "completed the task" dialog.
     */
    private void promotion1(MovieModel movieModel) {
        String url = movieModel.getUrl();
        globalurl = url;
        globalPoints = movieModel.getPoints();

        // The award marker key is the package id with dots turned into underscores, e.g.
        // "com.example.app" becomes "com_example_app". The marker lives on the Parse user, so it
        // holds across devices.
        String packageName = url.replace(".", "_");
        int requestCode;
        // The points are granted when the row is tapped, before the store opens, not when an
        // install is confirmed. getCurrentUser must be non-null here.
        if (!ParseUser.getCurrentUser().containsKey(packageName)) {
            requestCode = 4;
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(packageName, true).apply();
            // The += is evaluated before putInt, so the stored value is the new total: a score of
            // 100 and a row worth 30 store and upload 130. updateUserScore also saves the package
            // marker put just below.
            editor.putInt("pointsRokda", score += movieModel.getPoints()).apply();
            ParseUser.getCurrentUser().put(packageName, true);
            updateUserScore(score);
        } else {
            requestCode = 3;
        }

        // First tries the store app's market URI. If no app handles it, the web details page opens
        // with plain startActivity, so onActivityResult is not called on that path.
        Uri uri = Uri.parse("market://details?id=" + url);
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivityForResult(in, requestCode);
        } catch (ActivityNotFoundException e) {

            String newurl = "http://play.google.com/store/apps/details?id=" + url;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(newurl));
            startActivity(i);

        }
    }
    /**
     * Awards a store-install row's points once per package. Request code 2 marks a first award and
     * 1 a repeat visit, so onActivityResult can title its dialog "Awarded" or "Already Awarded".
     */
    private void promotion(MovieModel movieModel) {
        String url = movieModel.getUrl();
        globalurl = url;
        globalPoints = movieModel.getPoints();
        int requestCode;

        String packageName = url.replace(".", "_");
        if (!ParseUser.getCurrentUser().containsKey(packageName)) {
            requestCode = 2;
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(packageName, true).apply();
            editor.putInt("pointsRokda", score += movieModel.getPoints()).apply();
            ParseUser.getCurrentUser().put(packageName, true);
            updateUserScore(score);
        } else {
            requestCode = 1;
        }

        Uri uri = Uri.parse("market://details?id=" + url);
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivityForResult(in, requestCode);
        } catch (ActivityNotFoundException e) {

            String newurl = "http://play.google.com/store/apps/details?id=" + url;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(newurl));
            startActivity(i);

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already checked connectivity; each later
        // resume checks again and may finish this screen.
        if (first) {
            checkInternet();
        } else {
            first = true;
        }

        // Pollfish is initialised again on every resume, with its indicator at the middle right
        // and offerwall and reward modes on.
        PollFish.initWith(this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")

                .indicatorPosition(Position.MIDDLE_RIGHT)
                .pollfishReceivedSurveyListener(new PollfishReceivedSurveyListener() {
                    @Override
                    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
                        // A received survey is only logged; a null SurveyInfo means nothing is
                        // logged.
                        if (surveyInfo != null) {
                            String cpa = surveyInfo.getSurveyCPA();
                            String surveyClass = surveyInfo.getSurveyClass();
                            int surveyLOI = surveyInfo.getSurveyLOI();
                            int surveyIR = surveyInfo.getSurveyIR();
                            String rewardName = surveyInfo.getRewardName();
                            int rewardValue = surveyInfo.getRewardValue();
                            Log.d("surveydebug", "Pollfish :: " + "CPA: " + cpa + " SurveyClass: " + surveyClass
                                    + " LOI: " + surveyLOI + " IR: " + surveyIR
                                    + " Reward Name: " + rewardName + " Reward Value: " + rewardValue);
                        }
                    }
                }).pollfishCompletedSurveyListener(new PollfishCompletedSurveyListener() {
            @Override
            public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {

                String cpa = surveyInfo.getSurveyCPA();
                String surveyClass = surveyInfo.getSurveyClass();
                int surveyLOI = surveyInfo.getSurveyLOI();
                int surveyIR = surveyInfo.getSurveyIR();
                String rewardName = surveyInfo.getRewardName();
                int rewardValue = surveyInfo.getRewardValue();
                Log.d("surveydebug", "Pollfish :: " + "CPA: " + cpa + " SurveyClass: " + surveyClass
                        + " LOI: " + surveyLOI + " IR: " + surveyIR
                        + " Reward Name: " + rewardName + " Reward Value: " + rewardValue);
                // Each completed survey adds a flat 50 points, whatever rewardValue reports. Only
                // the local preference is written here; the Parse score changes the next time
                // updateUserScore or logout runs.
                score = score + 50;
                SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt("pointsRokda", score).apply();
                Toast.makeText(getApplicationContext(), 50 + " points earned.", Toast.LENGTH_SHORT).show();
            }
        })
                .offerWallMode(true)
                .releaseMode(true)
                .rewardMode(true)
                .build());

    }

    private void setIcon() {
        // Relies on the activity theme providing a support action bar; getSupportActionBar returns
        // null otherwise.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_action_name);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Fetches the enabled rows of the "Menu12" class, sorted by SerialNo, so the server decides
     * menu order. The progress bar stays visible until the callback runs. On a query error it
     * opens InternetActivity with "from" set to "server" and finishes this screen.
     */
    private void formlist() {
        progressBar.setVisibility(View.VISIBLE);
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Menu12");
        query.whereEqualTo("Enabled", true);
        query.orderByAscending("SerialNo");

        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e == null) {

                    attachLayout(list);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "server");

                    Intent nextActivity = new Intent(AdActivity.this, InternetActivity.class);
                    nextActivity.putExtras(bundle);
                    startActivity(nextActivity);
                    AdActivity.this.finish();
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rows whose Header key is present and true become slides, built with imageURL. All other
     * rows, including those with no Header key, become list items built with subTable.
     * attachLayout appends to both lists, so calling it twice would duplicate rows.
     */
    private void attachLayout(List<ParseObject> list) {
        int i;
        int size = list.size();

        Log.d("AdActivity", String.valueOf(size));
        for (i = 0; i < size; i++) {
            if ((list.get(i).containsKey("Header")) && list.get(i).getBoolean("Header")) {
                headerModels.add(new MovieModel(list.get(i).getString("Title"),
                        list.get(i).getString("Desc"),
                        list.get(i).getString("image1"),
                        goImage, list.get(i).getString("action"), list.get(i).getString("url"),
                        list.get(i).getInt("points"), list.get(i).getBoolean("showAd"), list.get(i).getString("imageURL")));
            } else {
                movieModels.add(new MovieModel(list.get(i).getString("Title"),
                        list.get(i).getString("Desc"),
                        list.get(i).getString("image1"),
                        goImage, list.get(i).getString("action"), list.get(i).getString("url"),
                        list.get(i).getInt("points"), list.get(i).getBoolean("showAd"), list.get(i).getString("subTable"), true));
            }
        }
        ListView listView = findViewById(R.id.adlist);
        View headerView = getLayoutInflater().inflate(R.layout.layout_merge, null);
        // The header view is added as not selectable, which moves every list position up by one;
        // this is why list taps subtract 1.
        listView.addHeaderView(headerView, null, false);
        Slider slider = findViewById(R.id.banner_slider1);
        // The cast holds because initialize creates headerModels as an ArrayList.
        slider.setAdapter(new MainSliderAdapter(headerModels.size(), (ArrayList<MovieModel>) headerModels));

        slider.setOnSlideClickListener(new OnSlideClickListener() {
            @Override
            public void onSlideClick(int i) {
                startClickActivity(i, true);
            }
        });
        movieAdapter = new MovieAdapter(getApplicationContext(),R.layout.ad_listitem,
                movieModels);
        listView.setAdapter(movieAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdActivity.this.position = position;
                // The interstitial is shown only when the row asks for an ad, the admob flag is
                // off and an ad is loaded; the row then opens from adHidden. In every other case
                // the row opens at once.
                if (movieModels.get(position-1).isShowad() && !isAdmobAdTobedisplayed && isItLoaded) {
                    // The item is opened from adHidden once the interstitial closes.
                    interstitialAd.showAndRender(loadedAd);
                } else {
                    startClickActivity(position, false);
                }
            }

        });
    }

    /**
     * Reads the first Config row in the background. The limits and flags are read only when
     * "AdCount" is present, but the version check always runs. A remote version above the local
     * one opens UpdateActivity and finishes this screen. On failure parseObject is null and the
     * defaults stay.
     */
    private void checkVersionUpdate() {
        ParseQuery<ParseObject> query = new ParseQuery<>("Config");
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject parseObject, ParseException e) {
                if (parseObject != null) {
                    if (parseObject.containsKey("AdCount")) {
                        adCountDay = parseObject.getInt("AdCount");
                        showAfterRedeem = parseObject.getBoolean("showAfterRedeem");
                        spinCountDay = parseObject.getInt("SpinCount");
                        scratchCountDay = parseObject.getInt("ScratchCount");
                        interstitialshow = parseObject.getBoolean("interstitial");
                        isAdmobAdTobedisplayed = parseObject.getBoolean("admob");
                        if (parseObject.getString("status") != null && !parseObject.getString("status").isEmpty()) {
                            statusText = parseObject.getString("status");
                        }
                    }
                    if (parseObject.getInt("version") > Version) {
                        startActivity(new Intent(getApplicationContext(), UpdateActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Creates the row lists and reads local state, then loads three day counters. Each counter
     * uses a key built from the day formatted as yyMMdd plus a suffix, with -1 as the "absent"
     * default.
     */
    private void initialize() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedPreferences.edit();
        progressBar = findViewById(R.id.progressBar);
        movieModels = new ArrayList<MovieModel>();
        headerModels = new ArrayList<MovieModel>();
        // The versioninternal string must be a decimal integer; otherwise parseInt throws and
        // onCreate fails.
        Version = Integer.parseInt(getResources().getString(R.string.versioninternal));
        ratingGiven = sharedPreferences.getBoolean("RatingGiven", false);

        //  code for collecting ad statistics


        //        count adclicks today
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        Calendar calendar = Calendar.getInstance();
        String today = simpleDateFormat.format(calendar.getTime());
        try {
            String todayKey = today + "adcount";
            adCount = sharedPreferences.getInt(todayKey, -1);
            // A missing key means this is the first launch today: the counter is stored as 0, and
            // only yesterday's key is deleted. Keys from days before yesterday are left in place.
            // Any exception keeps whatever count was read.
            if (adCount == -1) {
                adCount = 0;
                sharedPrefsEditor.putInt(todayKey, 0).apply();
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                String yesterdaykey = simpleDateFormat.format(calendar.getTime()) + "adcount";
                int yesterdayAdCount = sharedPreferences.getInt(yesterdaykey, -1);
                if (yesterdayAdCount != -1) {
                    sharedPrefsEditor.remove(yesterdaykey);
                    sharedPrefsEditor.commit();
                }
            }
        } catch (Exception e) {

        }
        try {
            String todayKey = today + "spin";
            spinCount = sharedPreferences.getInt(todayKey, -1);
            // Same day-rollover logic as the ad counter, using the "spin" suffix.
            if (spinCount == -1) {
                spinCount = 0;
                sharedPrefsEditor.putInt(todayKey, 0).apply();
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                String yesterdaykey = simpleDateFormat.format(calendar.getTime()) + "spin";
                int yesterdaySpinCount = sharedPreferences.getInt(yesterdaykey, -1);
                if (yesterdaySpinCount != -1) {
                    sharedPrefsEditor.remove(yesterdaykey);
                    sharedPrefsEditor.commit();
                }
            }
        } catch (Exception e) {

        }
//        count scratch cards today
        try {
            String todayKey = today + "scratch";
            scratchCount = sharedPreferences.getInt(todayKey, -1);
            // Same day-rollover logic, using the "scratch" suffix.
            if (scratchCount == -1) {
                scratchCount = 0;
                sharedPrefsEditor.putInt(todayKey, 0).apply();
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                String yesterdaykey = simpleDateFormat.format(calendar.getTime()) + "scratch";
                int yesterdayScratchCount = sharedPreferences.getInt(yesterdaykey, -1);
                if (yesterdayScratchCount != -1) {
                    sharedPrefsEditor.remove(yesterdaykey);
                    sharedPrefsEditor.commit();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 1 comes from watchAdActivity and 2 from startTakeSurveyActivity; results
        // for any other code are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The watch-ad screen opens whether location is granted or denied; a denial only adds an
        // explanatory toast first.
        if (requestCode == 1) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getApplicationContext(), WatchAdActivity.class);
                    intent.putExtra("Category", adCategoryIndex++);
                    intent.putExtra("points", globalPoints);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }


            } else {
                Toast.makeText(this, "Location permission is needed to provide localized videos. You can enable this in the settings -> app permissions", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), WatchAdActivity.class);
                intent.putExtra("Category", adCategoryIndex++);
                intent.putExtra("points", globalPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }

        }


        // The survey screen opens only when location is granted. A denial or a cancelled request,
        // which gives an empty result array, only shows a toast.
        if (requestCode == 2) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getApplicationContext(), TakeSurvey.class);
                    intent.putExtra("points", globalPoints);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }


            } else {
                Toast.makeText(this, "Location permission is needed to provide localized surveys. You can enable this in the settings -> app permissions", Toast.LENGTH_SHORT).show();

            }

        }


    }

    /**
     * Sets the AppLovin age-restricted flag from the user's "older" field, which counts as true
     * when absent, so only an explicit false marks the user as restricted. It then preloads the
     * first interstitial. A logged-in Parse user is required.
     */
    private void loadAdData() {
        Boolean older = true;
        if (ParseUser.getCurrentUser().get("older") == null)
            older = true;
        else
            older = ParseUser.getCurrentUser().getBoolean("older");

        if (!older) {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true, getApplicationContext());
        } else {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, getApplicationContext());
        }
        // isItLoaded becomes true only when this asynchronous load succeeds; until then, list taps
        // open rows directly.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
                isItLoaded = true;
            }

            @Override
            public void failedToReceiveAd(int i) {
                isItLoaded = false;
            }
        });
        // A single interstitial dialog is created and reused for every display.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            // Preloads the next ad, then opens the row the user tapped, using the position saved
            // in onItemClick as a list position, not a slide.
            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        loadedAd = appLovinAd;
                        isItLoaded = true;
                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        isItLoaded = false;
                    }
                });
                startClickActivity(position, false);
            }
        });
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {

            }

            // A second reload after a video ad finishes, so the most recent callback decides
            // loadedAd and isItLoaded.
            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        loadedAd = appLovinAd;
                        isItLoaded = true;
                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        isItLoaded = false;
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Asks for a rating only if neither the local flag nor the Parse user key is set; the key
        // only has to be present. "Rate" goes to the store and does not leave the screen, while
        // "Later" performs the normal back action.
        if (!ratingGiven && !ParseUser.getCurrentUser().containsKey("RatingGiven")) {
            new AlertDialog.Builder(this)
                    .setTitle("Would you like to rate us")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            takeToRate();
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AdActivity.super.onBackPressed();
                        }
                    })
                    .setMessage("")
                    .show();


        } else
            super.onBackPressed();

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from takeToRate. Any return from the store counts as rated, because
        // resultCode is not checked. updateUserScore saves the user, which uploads the RatingGiven
        // key as well.
        if (requestCode == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("RatingGiven", true).apply();
            ratingGiven = true;
            ParseUser.getCurrentUser().put("RatingGiven", true);
            updateUserScore(score);
        } else {
            // Codes 1 to 4 come from the promotion methods and the Download buttons. With 30
            // points, code 2 or 4 gives the title "30 Points Awarded!!", while code 1 or 3 gives
            // "30 Points Already Awarded!".
            final int points = globalPoints;
            String positiveButtonText = points + " Points Already Awarded!";
            if (requestCode == 2 || requestCode == 4) {
                positiveButtonText = points + " Points Awarded!!";
            }
            // Codes 1 and 2 show the download reminder and codes 3 and 4 the task reminder.
            // Download reopens the store with code 1 or 3, so returning from it shows the "Already
            // Awarded" dialog again.
            if (requestCode == 1 || requestCode == 2) {
                new AlertDialog.Builder(this)
                        .setTitle(positiveButtonText)
                        .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Uri uri = Uri.parse("market://details?id=" + globalurl);
                                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                                try {
                                    startActivityForResult(in, 1);
                                } catch (ActivityNotFoundException e) {

                                    String newurl = "http://play.google.com/store/apps/details?id=" + globalurl;
                                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                                    i1.setData(Uri.parse(newurl));
                                    startActivity(i1);

                                }
                            }

                        })
                        .setNegativeButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setMessage("We have awarded you with " + points + " points trusting that you have downloaded this application. If you have not done so, then please download it now or else your payout will be affected.")
                        .show();
            } else if (requestCode == 3 || requestCode == 4) {
                new AlertDialog.Builder(this)
                        .setTitle(positiveButtonText)
                        .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Uri uri = Uri.parse("market://details?id=" + globalurl);
                                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                                try {
                                    startActivityForResult(in, 3);
                                } catch (ActivityNotFoundException e) {

                                    String newurl = "http://play.google.com/store/apps/details?id=" + globalurl;
                                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                                    i1.setData(Uri.parse(newurl));
                                    startActivity(i1);

                                }
                            }

                        })
                        .setNegativeButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setMessage("We have awarded you with " + points + " points trusting that you have completed the task. If you have not done so, then please complete it now or else your payout will be affected.")
                        .show();
            }
        }
        // Called last, after this activity has handled every request code itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the whole current user, so fields put on the user just before this call, such as
     * package markers and RatingGiven, are uploaded too. There is no callback, so a failed save
     * goes unreported.
     */
    public static void updateUserScore(int score) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        currentUser.put("Score", score);
        currentUser.saveInBackground();
    }


    /**
     * Both the store app and the web fallback are started with request code 0, so onActivityResult
     * marks the rating as given on either path.
     */
    public void takeToRate() {

        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivityForResult(in, 0);
        } catch (ActivityNotFoundException e) {

            String newurl = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(newurl));
            startActivityForResult(i, 0);

        }
    }

    /**
     * Renders the non-header rows. It keeps the list it was given, so changes to the activity's
     * movieModels list show up here after notifyDataSetChanged.
     */
    class MovieAdapter extends ArrayAdapter {
        public ArrayList<MovieModel> movieModels;
        private int resource;
        private LayoutInflater inflater;

        public MovieAdapter(Context context, int resource, List<MovieModel> objects) {

            super(context, resource, objects);
            // The raw cast requires an ArrayList; attachLayout passes the list that initialize
            // created.
            movieModels = (ArrayList) objects;
            this.resource = resource;
            // Uses the enclosing activity's inflater rather than one from the application context
            // passed to super.
            inflater = getLayoutInflater();

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row view is reused, and only a new row is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }


            ImageView imageView;
            ImageView imageView2;
            TextView textView1;
            TextView textView2;


            imageView =  convertView.findViewById(R.id.imageView);
            imageView2 =  convertView.findViewById(R.id.imageView2);
            textView1 =  convertView.findViewById(R.id.textView);
            textView2 =  convertView.findViewById(R.id.textView2);

            Resources res = getResources();
            // The image names stored on each row are looked up at runtime as drawable resource
            // names in this app's package.
            imageView.setImageResource(res.getIdentifier(movieModels.get(position).getImageResource1(), "drawable", getPackageName()));
            imageView2.setImageResource(res.getIdentifier(movieModels.get(position).getImageResource2(), "drawable", getPackageName()));
            textView1.setText(movieModels.get(position).getTitleText());
            textView2.setText(movieModels.get(position).getDescriptionText());

            return convertView;
        }
    }
}
