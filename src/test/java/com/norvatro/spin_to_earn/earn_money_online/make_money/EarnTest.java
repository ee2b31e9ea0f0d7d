/*
 * Drives each earning screen against its real layout and the backend: daily check-in, the
 * rewarded-video quota, the spin wheel, scratch cards, the jackpot, surveys and the offerwall,
 * channel subscription and a Facebook share. Each test first sets the static counters on
 * AdActivity and the date-keyed SharedPreferences entries it depends on, placing the screen just
 * below or at its daily limit. It then checks AdActivity.score, the mirrored "pointsRokda"
 * preference, toasts and dialogs and, for server-backed rewards, the user row on Parse.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Jobs 14-21: earning points. */
public class EarnTest extends AppTest {
    /**
     * The same yyMMdd stamp the screens use for their daily keys, such as TODAY + "adcount" or
     * TODAY + "spin". It is computed once when the class loads, so the tests expect the run to
     * stay within one day.
     */
    private static final String TODAY = new SimpleDateFormat("yyMMdd").format(new Date());

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the positive button of the newest dialog, drains the looper and returns the dialog,
     * so its message can still be read after it closes.
     */
    private static AlertDialog ok() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return d;
    }

    /** The interstitial that the activity will show next; a shown one is replaced by a fresh load. */
    private static Object loadedAd(Activity a, Class<?> c) throws Exception {
        // getDeclaredField searches only the given class, which is why the scratch test passes
        // Scratch.class even for a NewScratch card.
        var f = c.getDeclaredField("loadedAd");
        f.setAccessible(true);
        return f.get(a);
    }

    /**
     * Queries the server for a fresh copy instead of using the cached current user, so the asserts
     * see what the server actually stored.
     */
    private static ParseUser onServer(ParseUser u) throws Exception {
        return ParseUser.getQuery().get(u.getObjectId());
    }

    @Test
    public void checkInGivesPointsOncePerDay() {
        // Starting from 100 points with yesterday already marked, the first start must add 10 to
        // give 110, both in memory and in "pointsRokda", and mark today.
        AdActivity.score = 100;
        // 86400000 ms is one day back; the check-in key is the bare date stamp with no suffix, so
        // yesterday's mark must not block today.
        String yesterday = new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        prefs().edit().putBoolean(yesterday, true).apply();
        Intent intent = new Intent().putExtra("points", 10);
        DailyCheckinActivity first = start(DailyCheckinActivity.class, intent);
        assertEquals("You just got 10 points for daily check in.", text(first, R.id.textView4));
        assertEquals(110, AdActivity.score);
        assertEquals(110, prefs().getInt("pointsRokda", 0));
        assertTrue(prefs().getBoolean(TODAY, false));

        // A second start on the same day keeps 110, shows the already-got text and hides
        // textView3.
        DailyCheckinActivity again = start(DailyCheckinActivity.class, intent);
        assertEquals(110, AdActivity.score);
        assertTrue(text(again, R.id.textView4).startsWith("You already got 10 points reward for today."));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.textView3).getVisibility());
    }

    @Test
    public void watchedVideoGivesPointsWithinTheQuotaOnly() {
        // A daily quota of 2 with 1 video already watched today leaves one video, so the button is
        // enabled and the video loaded.
        AdActivity.score = 0;
        AdActivity.adCount = 0;
        AdActivity.adCountDay = 2;
        prefs().edit().putInt(TODAY + "adcount", 1).apply();
        Intent intent = new Intent().putExtra("Category", 0).putExtra("points", 5);
        WatchAdActivity watch = start(WatchAdActivity.class, intent);
        View button = watch.findViewById(R.id.watchVideoButton);
        assertTrue(button.isEnabled());
        assertEquals("Video Loaded", text(watch, R.id.textView9));
        // One watch adds the 5 points from the extra (0 to 5), raises today's count from 1 to 2,
        // toasts and disables the button.
        button.performClick();
        idle();
        assertEquals(5, AdActivity.score);
        assertEquals(5, prefs().getInt("pointsRokda", 0));
        assertEquals(2, prefs().getInt(TODAY + "adcount", 0));
        assertEquals("5 points earned", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());

        // Over the quota: no video, no points, the count stays.
        String quota = "You have finished your video quota for today. Come back again tomorrow to earn more points.";
        // A count of 3 against a quota of 2 shows the quota text on screen and in a toast on
        // click, and leaves both the score at 5 and the count at 3.
        prefs().edit().putInt(TODAY + "adcount", 3).apply();
        AdActivity.adCount = 3;
        WatchAdActivity over = start(WatchAdActivity.class, intent);
        idle();
        assertEquals(quota, text(over, R.id.textView9));
        over.findViewById(R.id.watchVideoButton).performClick();
        idle();
        assertEquals(quota, ShadowToast.getTextOfLatestToast());
        assertEquals(5, AdActivity.score);
        assertEquals(3, prefs().getInt(TODAY + "adcount", 0));
    }

    @Test
    public void spinAddsTheSlicePointsShowsAnAdAndStopsAtTheDailyLimit() throws Exception {
        // A limit of 2 spins with 1 already used shows "1" remaining; interstitialshow true makes
        // the interstitial follow the result.
        AdActivity.score = 0;
        AdActivity.spinCountDay = 2;
        AdActivity.interstitialshow = true;
        prefs().edit().putInt(TODAY + "spin", 1).apply();
        SpinWin spin = start(SpinWin.class, new Intent());
        idle();
        assertEquals("1", text(spin, R.id.remain));
        // The day's count is raised to 2 at once on play, before the wheel's result arrives.
        spin.findViewById(R.id.play).performClick();
        assertEquals(2, prefs().getInt(TODAY + "spin", 0));
        // idleFor moves the looper clock forward 3 seconds, so the delayed result runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int won = AdActivity.score;
        assertTrue(won >= 0 && won <= 10);
        assertEquals(won, prefs().getInt("pointsRokda", -1));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A slice worth 0 shows "Try again!!"; any other value from 1 to 10 shows the points won.
        assertEquals(won == 0 ? "Try again!!" : won + " points won!!\nPlay more to win more.", message(d));
        Object ad = loadedAd(spin, SpinWin.class);
        // After OK the remaining count reads "0", and the ad object has changed because the
        // interstitial was shown and reloaded.
        ok();
        assertEquals("0", text(spin, R.id.remain));
        assertNotSame(ad, loadedAd(spin, SpinWin.class));

        // At 2 of 2 a play only shows the limit toast: the score and the count stay as they were.
        spin.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Limit Reached!! Try again tomorrow.", ShadowToast.getTextOfLatestToast());
        assertEquals(won, AdActivity.score);
        assertEquals(2, prefs().getInt(TODAY + "spin", 0));

        // With the rewarded video after a spin, the interstitial's ad is kept for the next time.
        AdActivity.interstitialshow = false;
        // Setting the count back to 1 lets a new SpinWin spin once more, this time with the
        // rewarded-video path.
        prefs().edit().putInt(TODAY + "spin", 1).apply();
        SpinWin video = start(SpinWin.class, new Intent());
        idle();
        Object interstitial = loadedAd(video, SpinWin.class);
        video.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ok();
        assertSame(interstitial, loadedAd(video, SpinWin.class));

        // Without a network, play sends the user to InternetActivity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The first SpinWin is reused offline; play must send "spin" as the "from" extra, which
        // InternetActivity shows as the no-internet message because only "server" selects the
        // other one, and finish the spin screen.
        spin.findViewById(R.id.play).performClick();
        Intent internet = next(spin);
        assertEquals(InternetActivity.class.getName(), internet.getComponent().getClassName());
        assertEquals("spin", internet.getStringExtra("from"));
        assertTrue(spin.isFinishing());
    }

    private static void scratch(View cover) {
        // Three horizontal drags from x 0 to x 250 at y 25, 75 and 125 wipe enough of the cover
        // for the card to count as scratched.
        for (int y = 25; y < 150; y += 50) {
            cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
            cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 250, y, 0));
            cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, y, 0));
        }
        idle();
    }

    @Test
    public void scratchingAddsThePointsShownUpToTheDailyLimit() throws Exception {
        // A limit of 2 cards; the loop runs the same checks on NewScratch, which inherits
        // everything from Scratch.
        AdActivity.scratchCountDay = 2;
        for (Class<? extends Scratch> type : java.util.List.of(Scratch.class, NewScratch.class)) {
            AdActivity.score = 0;
            prefs().edit().putInt(TODAY + "scratch", 1).apply();
            Scratch card = start(type, new Intent());
            idle();
            assertEquals("1", text(card, R.id.remain));
            // The prize is on screen before scratching, so the score after scratching must equal
            // that number.
            int shown = Integer.parseInt(text(card, R.id.winPoints));
            View cover = card.findViewById(R.id.scratch_view);
            scratch(cover);
            assertEquals(shown, AdActivity.score);
            assertEquals(shown, prefs().getInt("pointsRokda", 0));
            assertTrue(message((AlertDialog) ShadowDialog.getLatestDialog()).startsWith(shown + " points won!!"));
            Object ad = loadedAd(card, Scratch.class);
            ok();
            // After OK today's count is 2 and "0" cards remain, and the shown interstitial has
            // been replaced.
            assertEquals(2, prefs().getInt(TODAY + "scratch", 0));
            assertEquals("0", text(card, R.id.remain));
            assertNotSame(ad, loadedAd(card, Scratch.class));

            // Scratching at 2 of 2 shows the come-again dialog, keeps the score and changes the
            // scratch label to "Limit Reached!!".
            scratch(cover);
            AlertDialog limit = ok();
            assertEquals("Come again tomorrow to scratch cards and earn more points.", message(limit));
            assertEquals(shown, AdActivity.score);
            assertEquals("Limit Reached!!", text(card, R.id.scratchHereText));
        }

        // Offline with an interstitial loaded, a card counts as online: points, dialog and the day's count.
        AdActivity.score = 0;
        prefs().edit().putInt(TODAY + "scratch", 1).apply();
        Scratch card = start(Scratch.class, new Intent());
        idle();
        int shown = Integer.parseInt(text(card, R.id.winPoints));
        // The network is removed only after the card and its interstitial have loaded on a fresh
        // screen.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        scratch(card.findViewById(R.id.scratch_view));
        // Unlike SpinWin, the card stays open while offline and still pays the shown points and
        // counts the card after OK.
        assertFalse(card.isFinishing());
        assertEquals(shown, AdActivity.score);
        ok();
        assertEquals(2, prefs().getInt(TODAY + "scratch", 0));
    }

    @Test
    public void jackpotJoinsTodaysDrawOncePerDay() throws Exception {
        // A signed-in user is needed because each jackpot row stores the current username.
        ParseUser user = signUp();
        Jackpot jackpot = start(Jackpot.class, new Intent());
        ParseQuery<?> entries = ParseQuery.getQuery("JackpotEntry")
                .whereEqualTo("user", user.getUsername()).whereEqualTo("date", TODAY);
        View join = jackpot.findViewById(R.id.join);
        join.performClick();
        join.performClick(); // a second Join, before the server has answered the first
        // The second tap is refused straight away by the date flag set before the first save had
        // finished.
        assertEquals("You are already in today's draw. Come back tomorrow.", ShadowToast.getTextOfLatestToast());
        until(() -> "You have joined today's draw.".equals(ShadowToast.getTextOfLatestToast()));
        // Only one row exists for this user and today, so the refused tap reached the server
        // nowhere.
        assertEquals(1, entries.count());
    }

    @Test
    public void surveyCompletionGivesPointsAndPanelMessages() throws Exception {
        signUp();
        // TakeSurvey and TakeOfferwall are checked alike: opening with 50 points must credit them,
        // toast and show the come-back text.
        for (Class<? extends Activity> type : java.util.List.of(TakeSurvey.class, TakeOfferwall.class)) {
            AdActivity.score = 0;
            Activity survey = start(type, new Intent().putExtra("points", 50));
            idle();
            assertEquals(50, AdActivity.score);
            assertEquals(50, prefs().getInt("pointsRokda", 0));
            assertEquals("50 points earned.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, survey.findViewById(R.id.progressBar2).getVisibility());
            assertEquals("Watch a video and come back again to fill a survey.", text(survey, R.id.surres));

            ((PollfishSurveyNotAvailableListener) survey).onPollfishSurveyNotAvailable();
            // The listener callbacks are called directly on the activity; they only show messages
            // and must leave the score at 50.
            assertEquals("No surveys are available right now.", ShadowToast.getTextOfLatestToast());
            assertEquals("No surveys are available right now. Please come back later.", text(survey, R.id.surres));
            ((PollfishUserNotEligibleListener) survey).onUserNotEligible();
            assertEquals("You are not eligible to take this survey.", ShadowToast.getTextOfLatestToast());
            assertEquals(50, AdActivity.score);
        }
    }

    @Test
    public void subscribeOpensTheVideoAndGivesPointsOncePerChannel() throws Exception {
        ParseUser user = signUp();
        AdActivity.score = 0;
        // The preference key and the user field use the channel id without its hyphen,
        // "SubChan0001", while the opened URI keeps the id as given.
        Intent intent = new Intent().putExtra("channel", "Sub-Chan0001").putExtra("points", 20);
        Subscribe subscribe = start(Subscribe.class, intent);
        // The first press opens the channel in the YouTube app and pays 20 points; the server's
        // Score is polled because it is saved in the background.
        subscribe.subs.performClick();
        assertEquals("vnd.youtube:Sub-Chan0001", next(subscribe).getDataString());
        assertEquals(20, AdActivity.score);
        assertTrue(prefs().getBoolean("SubChan0001", false));
        until(() -> onServer(user).getInt("Score") == 20);
        assertTrue(onServer(user).getBoolean("SubChan0001"));

        // Signed in again, the channel still gives nothing; it still opens.
        ParseUser.logIn(user.getUsername(), "secret");
        // After a fresh log-in the press still opens the channel but the score stays at 20.
        Subscribe again = start(Subscribe.class, intent);
        again.subs.performClick();
        assertEquals("vnd.youtube:Sub-Chan0001", next(again).getDataString());
        assertEquals(20, AdActivity.score);
    }

    @Test
    public void shareOnFacebookCopiesSharesAndGivesPointsOnce() throws Exception {
        ParseUser user = signUp();
        AdActivity.score = 0;
        ShareOnFB share = start(ShareOnFB.class, new Intent().putExtra("points", 15));
        assertEquals("Get 15 points instantly", text(share, R.id.subscribeTextHeader));
        assertFalse(share.subs.isEnabled());
        // Copying puts the share text, which includes the username, on the clipboard and is what
        // enables the share button.
        share.copy.performClick();
        String copied = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(share.sharetext, copied);
        assertTrue(copied.contains(user.getUsername()));
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertTrue(share.subs.isEnabled());

        // The first press opens the Facebook site.
        share.subs.performClick();
        assertEquals("http://www.facebook.com", next(share).getDataString());
        // After two presses the score is 15, so the reward is paid once; the "fb" flag is set
        // locally and, after polling, on the server together with Score 15.
        share.subs.performClick();
        assertEquals(15, AdActivity.score);
        assertTrue(prefs().getBoolean("fb", false));
        until(() -> onServer(user).getBoolean("fb"));
        assertEquals(15, onServer(user).getInt("Score"));
    }
}
