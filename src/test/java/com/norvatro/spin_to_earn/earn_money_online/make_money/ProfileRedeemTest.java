/*
 * Covers the status, refer, profile and redeem screens, each started directly with the extras it
 * reads. AdActivity.score and showAfterRedeem are static, and each test that relies on them sets
 * them before starting a screen. The redeem test follows one redemption through AfterRedeem, where
 * buttons start activities for result and done() returns each a RESULT_OK. It then checks the
 * backend's RedeemRequestMetro rows with a count query.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileRedeemTest extends AppTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statusCopiesTheTextThenSharesItOnWhatsAppOrSaysItIsMissing() throws Exception {
        StatusActivity s = start(StatusActivity.class, new Intent().putExtra("status", "Hi status").putExtra("points", 20));
        assertEquals("Hi status", text(s, R.id.text));
        // Share stays disabled until the text has been copied.
        assertFalse(s.subs.isEnabled());
        s.copy.performClick();
        assertEquals("Hi status", ((ClipboardManager) s.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertTrue(s.subs.isEnabled());
        // checkActivities(true) makes starting an intent that resolves nowhere fail, so with no
        // matching app the click can only show the toast.
        shadowOf(app).checkActivities(true);
        s.subs.performClick();
        assertEquals("Whatsapp not available on device", ShadowToast.getTextOfLatestToast());
        ComponentName wa = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataType("text/plain");
        // Registering a component under the target package with a SEND filter for text/plain lets
        // the same click resolve and start a share aimed at that package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wa);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wa, f);
        s.subs.performClick();
        Intent sent = shadowOf(s).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Hi status", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referShowsTheIdAndTheCountFromReferralDataAndShares() throws Exception {
        ParseUser u = signUp();
        // The screen looks the count up in ReferralData by the user's username stored in id.
        ParseObject ref = new ParseObject("ReferralData");
        ref.put("id", u.getUsername());
        ref.put("noOfReferrals", 4);
        ref.save();
        ReferActivity r = start(ReferActivity.class, new Intent().putExtra("points", 500));
        assertEquals(u.getUsername(), text(r, R.id.referID));
        until(() -> text(r, R.id.totalreferID).equals("4"));
        r.findViewById(R.id.shareButton).performClick();
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser intent does.
        Intent share = next(r).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral Id : " + u.getUsername()));
    }

    @Test
    public void profileShowsNameEmailAndPoints() throws Exception {
        ParseUser u = signUp();
        // Set before start because the points label is read from this static.
        AdActivity.score = 123;
        ProfileActivity p = start(ProfileActivity.class, new Intent());
        assertEquals(u.getUsername(), text(p, R.id.name));
        assertEquals(u.getEmail(), text(p, R.id.email));
        assertEquals("123 points", text(p, R.id.points));
    }

    /** Clicks the button and returns the result for the request it started. */
    private static void done(AfterRedeem a, Button b) {
        b.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    private static int requests(String user) throws Exception {
        // Counts this user's requests for 1000 points, so each redemption in the test should add
        // exactly one.
        return ParseQuery.getQuery("RedeemRequestMetro").whereEqualTo("userName", user).whereEqualTo("score", 1000).count();
    }

    @Test
    public void redeemNeedsThePointsThenAfterRedeemUnlocksSubmitAfterFiveSharesAndARating() throws Exception {
        String user = signUp().getUsername();
        AdActivity.score = 1500;
        AdActivity.showAfterRedeem = true;
        RedeemActivity r = start(RedeemActivity.class, new Intent());
        assertEquals("Your points: 1500", text(r, R.id.points));
        ListView rewards = r.findViewById(R.id.rewards);
        // Row 1 needs 5000 against 1500 points: only a toast, and no screen starts.
        rewards.performItemClick(null, 1, 1);
        assertEquals("You need 5000 points for this reward.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
        // Row 0 costs 1000; with showAfterRedeem set, it opens AfterRedeem carrying Points 1000
        // instead of deducting right away.
        rewards.performItemClick(null, 0, 0);
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals(1000, i.getIntExtra("Points", 0));

        AfterRedeem a = Robolectric.buildActivity(AfterRedeem.class, i).setup().get();
        // The second button's result comes first here, yet submit stays disabled until the shares
        // reach 5.
        done(a, a.secondBut);
        // Three shares move the label to 1, 3 and 5, and submit is checked disabled before each.
        for (int shares : new int[]{1, 3, 5}) {
            assertFalse(a.thirdBut.isEnabled());
            done(a, a.firstBut);
            assertEquals("Total Shares : " + shares, a.firstBut.getText().toString());
        }
        assertTrue(a.thirdBut.isEnabled());
        // A second instance uses the other order: shares alone leave submit disabled until the
        // second button's result arrives.
        AfterRedeem b = Robolectric.buildActivity(AfterRedeem.class, i).setup().get();
        for (int n = 0; n < 3; n++) done(b, b.firstBut);
        assertFalse(b.thirdBut.isEnabled());
        done(b, b.secondBut);
        assertTrue(b.thirdBut.isEnabled());

        // Submitting takes 1000 points, 1500 to 500, in both the static and pointsRokda, finishes
        // the screen and adds one backend request.
        a.thirdBut.performClick();
        assertEquals(500, AdActivity.score);
        assertEquals(500, prefs().getInt("pointsRokda", 0));
        assertTrue(a.isFinishing());
        until(() -> requests(user) == 1);

        // Without showAfterRedeem the same row redeems at once: 1000 to 0, the label updates and a
        // second request appears.
        AdActivity.showAfterRedeem = false;
        AdActivity.score = 1000;
        rewards.performItemClick(null, 0, 0);
        assertEquals(0, AdActivity.score);
        assertEquals("Your points: 0", text(r, R.id.points));
        until(() -> requests(user) == 2);
    }
}
