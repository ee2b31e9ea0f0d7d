/*
 * Drives the home list screen through Robolectric, with every test starting from a freshly
 * signed-up user and some also editing backend rows through rest calls. The home helper starts the
 * screen and waits until all 18 list rows and the Config row's status text are loaded, so tests
 * using it see configuration already applied. Tests that depend on static AdActivity fields, the
 * network shadow, the Config row or stored preferences set or restore that state themselves. Row
 * clicks are checked through the shadow's queue of started activities, which each
 * getNextStartedActivity call consumes in order, so leftover entries must be drained before the
 * next check.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;
import com.pollfish.main.PollFish;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ss.com.bannerslider.Slider;

public class HomeTest extends AppTest {
    static final String STATUS = "Win upto Rs 1900 daily jackpot. Earn points every day.";

    @Test
    public void listsEnabledRowsInOrderWithHeadersInTheSlider() throws Exception {
        // The count is read only after until has seen an adapter on the list, since it is not
        // there right after start.
        signUp();
        AdActivity home = start(AdActivity.class, new Intent());
        ListView list = home.findViewById(R.id.adlist);
        until(() -> list.getAdapter() != null);
        // 18 model rows plus one extra entry at position 0: the click tests map list position p to
        // movieModels.get(p - 1), so position 1 is the profile row.
        assertEquals(18 + 1, list.getCount());
        assertEquals("profile", home.movieModels.get(0).getAction());
        assertEquals(2, home.headerModels.size());
        Slider slider = home.findViewById(R.id.banner_slider1);
        int[] colours = {0xFFFF9800, 0xFF3F51B5}; // the seeded header images, from the app's assets
        for (int i = 0; i < 2; i++) {
            ImageView slide = (ImageView) slider.getChildAt(i);
            // Each slide is waited on until its drawable is a bitmap, then its top-left pixel is
            // compared with the matching header colour, in slider order.
            until(() -> slide.getDrawable() instanceof BitmapDrawable);
            assertEquals(colours[i], ((BitmapDrawable) slide.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void noNetworkOrServerErrorOpensInternetScreen() throws Exception {
        ParseUser user = signUp();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Saved so the second half can restore connectivity after the first half removes the
        // active network.
        var online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AdActivity home = start(AdActivity.class, new Intent());
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(InternetActivity.class.getName(), i.getComponent().getClassName());
        // A missing from extra marks the no-connection case, while the server case below sets it
        // to server; InternetActivity picks its message from this.
        assertNull(i.getStringExtra("from"));
        assertNull("opened twice", shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        rest("POST", "logout", user.getSessionToken(), "{}"); // the server now rejects the user's requests
        // The network is back, so this start reaches the backend and is rejected there, giving the
        // server variant.
        home = start(AdActivity.class, new Intent());
        i = next(home);
        assertEquals(InternetActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("server", i.getStringExtra("from"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void appliesConfigAndOpensUpdateScreenForNewerVersion() throws Exception {
        // Zeroing these statics first means the values asserted below can only come from the
        // Config row applied while home() loads.
        AdActivity.adCountDay = AdActivity.spinCountDay = AdActivity.scratchCountDay = 0;
        AdActivity.showAfterRedeem = AdActivity.interstitialshow = false;
        AdActivity home = home();
        assertEquals(20, AdActivity.adCountDay);
        assertEquals(10, AdActivity.spinCountDay);
        assertEquals(10, AdActivity.scratchCountDay);
        assertTrue(AdActivity.showAfterRedeem && AdActivity.interstitialshow);
        assertFalse(home.isAdmobAdTobedisplayed);
        assertNull("same version: no update", shadowOf(home).getNextStartedActivity());

        // A newer version on the Config row sends the next start to UpdateActivity, and the
        // finally block puts 8 back so later tests again see no newer version.
        rest("PUT", "classes/Config/config1", null, "{\"version\":9}");
        try {
            home = start(AdActivity.class, new Intent());
            assertEquals(UpdateActivity.class.getName(), next(home).getComponent().getClassName());
            assertTrue(home.isFinishing());
        } finally {
            rest("PUT", "classes/Config/config1", null, "{\"version\":8}");
        }
        UpdateActivity update = start(UpdateActivity.class, new Intent());
        update.findViewById(R.id.buttonUpdate).performClick();
        // The update button opens the store details URI for the app's own package name.
        assertEquals(store(app.getPackageName()), shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        AdActivity home = home();
        ListView list = home.findViewById(R.id.adlist);
        ShadowActivity s = shadowOf(home);
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        list.performItemClick(null, 3, 3); // ad row without location: asks, opens anyway when denied
        // Robolectric records a permission request as a started activity with the
        // request-permissions action, so that entry sits in the queue before the screen's own
        // intent.
        assertEquals(1, s.getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, s.getNextStartedActivity().getAction());
        home.onRequestPermissionsResult(1, fine, denied);
        assertEquals(WatchAdActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 7, 7); // survey row: asks, stays when denied
        assertEquals(2, s.getLastRequestedPermission().requestCode);
        // Drains the permission-request entry so the null check below only sees what the denial
        // itself started.
        s.getNextStartedActivity();
        home.onRequestPermissionsResult(2, fine, denied);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("localized surveys"));
        assertNull(s.getNextStartedActivity());

        // With location granted, neither row asks again, so each position from 2 to 18 starts its
        // target directly and the loop reads one started intent per click.
        shadowOf(app).grantPermissions(fine);
        // Targets in list order from position 2; a Class is compared by component name and a
        // String by the intent's data, as for the two store rows at positions 10 and 11 and the
        // health row at 13.
        Object[] opens = {DailyCheckinActivity.class, WatchAdActivity.class, ReferActivity.class,
                RedeemActivity.class, Subscribe.class, TakeSurvey.class, TakeOfferwall.class, ShareOnFB.class,
                store("com.example.cashgame"), store("com.example.quizapp"), SpinWin.class,
                "http://localhost:1337/parse/health", Scratch.class, StatusActivity.class, Jackpot.class,
                NewScratch.class, CategoriesActivity.class};
        // Indexed by list position, so got[6], got[15] and got[18] below are the Subscribe, Status
        // and Categories rows; slots 0 and 1 stay null.
        Intent[] got = new Intent[19];
        for (int p = 2; p <= 18; p++) {
            list.performItemClick(null, p, p);
            Intent i = got[p] = s.getNextStartedActivity();
            Object want = opens[p - 2];
            if (want instanceof Class) assertEquals(((Class<?>) want).getName(), i.getComponent().getClassName());
            else assertEquals(want, i.getDataString());
            // A row that passes points must pass its own model's points, which sits one index
            // below its list position.
            if (i.hasExtra("points")) assertEquals(home.movieModels.get(p - 1).getPoints(), i.getIntExtra("points", 0));
        }
        // Position 2, the daily check-in row, carries 10 points.
        assertEquals(10, got[2].getIntExtra("points", 0));
        assertEquals("Sub-Chan0001", got[6].getStringExtra("channel"));
        assertEquals(STATUS, got[15].getStringExtra("status"));
        assertEquals("Funny", got[18].getStringExtra("tableName"));

        list.performItemClick(null, 1, 1); // showAd row: the interstitial first, the screen once it is hidden
        assertNull(s.getNextStartedActivity());
        // ProfileActivity is started only after the interstitial closes, so the immediate poll
        // above is null and this later read finds it.
        assertEquals(ProfileActivity.class.getName(), next(home).getComponent().getClassName());
        home.isAdmobAdTobedisplayed = true; // no interstitial then: the screen right away
        list.performItemClick(null, 1, 1);
        assertEquals(ProfileActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }

    /** The home screen sets the survey panel up: a completed survey gives 50 points. */
    @Test
    public void homeSurveyCompletionGivesPoints() throws Exception {
        PollFish.initWith(null, null); // no survey set up by an earlier screen
        AdActivity home = home();
        int before = AdActivity.score;
        // Showing the survey here runs the completion handling the home screen set up, which must
        // add 50 to both the static score and the stored pointsRokda value.
        PollFish.show();
        idle();
        assertEquals(before + 50, AdActivity.score);
        assertEquals(before + 50, prefs().getInt("pointsRokda", 0));
        assertEquals("50 points earned.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotionAwardsPointsOncePerPackage() throws Exception {
        AdActivity home = home();
        String id = ParseUser.getCurrentUser().getObjectId();
        ListView list = home.findViewById(R.id.adlist);
        int[][] rows = {{10, 2, 1, 30}, {11, 4, 3, 40}}; // position, request code first and again, points
        String[] apps = {"cashgame", "quizapp"}; // kept under the whole package name, dots as underscores
        int total = 0;
        for (int k = 0; k < 2; k++) {
            int[] r = rows[k];
            // Each row is clicked twice: first it starts the store under the first request code
            // and awards points, then under the repeat code once the package flag is set.
            for (int code : new int[]{r[1], r[2]}) {
                list.performItemClick(null, r[0], r[0]);
                var f = shadowOf(home).getNextStartedActivityForResult();
                assertEquals(code, f.requestCode);
                assertEquals(store("com.example." + apps[k]), f.intent.getDataString());
                // total grows only on a first click, so the score reads 30, 30, 70, 70 across the
                // four clicks (30 for the first package, 40 more for the second).
                assertEquals(total += code == r[1] ? r[3] : 0, AdActivity.score);
                // The user's package flag is already set right after the click, before any result
                // comes back.
                assertTrue(ParseUser.getCurrentUser().getBoolean("com_example_" + apps[k]));
                shadowOf(home).receiveResult(f.intent, Activity.RESULT_OK, null);
                // The title changes from Points Awarded to Points Already Awarded on the repeat,
                // with the same points figure.
                AlertDialog d = dialog(r[3] + (code == r[1] ? " Points Awarded!!" : " Points Already Awarded!"));
                d.getButton(BUTTON_POSITIVE).performClick(); // Download: the store page again
                idle();
                // The Download button starts the store page again under the repeat code; reading
                // it here also empties the queue before the next click.
                assertEquals(r[2], shadowOf(home).getNextStartedActivityForResult().requestCode);
            }
        }
        // 30 + 40 kept locally, and the backend user must reach the same score and both package
        // flags.
        assertEquals(70, prefs().getInt("pointsRokda", 0));
        assertTrue(prefs().getBoolean("com_example_cashgame", false) && prefs().getBoolean("com_example_quizapp", false));
        until(() -> {
            ParseUser u = ParseUser.getQuery().get(id);
            return u.getInt("Score") == 70 && u.getBoolean("com_example_cashgame") && u.getBoolean("com_example_quizapp");
        });
    }

    @Test
    public void backAsksToRateUntilRated() throws Exception {
        AdActivity home = home();
        String id = ParseUser.getCurrentUser().getObjectId();
        home.onBackPressed();
        // Yes opens the app's own store page for result with request code 0 and leaves the screen
        // open.
        dialog("Would you like to rate us").getButton(BUTTON_POSITIVE).performClick();
        idle();
        var f = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(0, f.requestCode);
        assertEquals(store(app.getPackageName()), f.intent.getDataString());
        assertFalse(home.isFinishing());
        // A RESULT_OK for that request records the rating in preferences and on the backend user,
        // after which back no longer asks.
        shadowOf(home).receiveResult(f.intent, Activity.RESULT_OK, null);
        assertTrue(prefs().getBoolean("RatingGiven", false));
        until(() -> ParseUser.getQuery().get(id).getBoolean("RatingGiven"));
        home.onBackPressed(); // rated: leaves without asking
        assertTrue(home.isFinishing());

        // Clearing the local flag makes the next home screen ask again.
        prefs().edit().remove("RatingGiven").commit();
        home = home();
        home.onBackPressed();
        // Declining leaves the rating unset and finishes the screen.
        dialog("Would you like to rate us").getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    /** A new user's home screen once its list and the Config row have arrived. */
    private AdActivity home() throws Exception {
        signUp();
        AdActivity home = start(AdActivity.class, new Intent());
        // Waiting for both the 18 rows and the Config status text ensures config-driven state is
        // in place before a test starts clicking.
        until(() -> home.movieModels.size() == 18 && STATUS.equals(home.statusText));
        return home;
    }

    /**
     * Returns the most recent dialog after checking that it is showing and that its title view
     * holds exactly the given text.
     */
    private static AlertDialog dialog(String title) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        return d;
    }

    /**
     * Builds the store details URI for a package, the form compared with intent data throughout.
     */
    private static String store(String pkg) {
        return "market://details?id=" + pkg;
    }
}
