/*
 * Tests the account flows end to end with Robolectric against the running Parse backend set up in
 * AppTest: the terms dialog on MainActivity, the score upload at launch, the Google sign-in
 * result, the sign, sign-up and log-in screens, and log-out. The click helpers drain the main
 * looper so that posted work runs before the next assertion. next and until poll for results that
 * arrive later from background Parse calls. Usernames carry a nanoTime suffix so repeated runs
 * against the same server do not collide.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * idle runs whatever the click posted to the main looper, so dialogs, toasts and started
     * activities are in place when the caller asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Compares class names of the intent's component, so an implicit intent without a component
     * fails here with a NullPointerException instead of an assertion message.
     */
    private static void assertStarts(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Reads the counter straight from the server; getFirst throws when no row has that id, so the
     * first read in the sign-up test needs a seeduser row to exist already.
     */
    private static int referrals(String id) throws Exception {
        ParseObject row = ParseQuery.getQuery("ReferralData").whereEqualTo("id", id).getFirst();
        return row.getInt("noOfReferrals");
    }

    @Test
    public void termsDialogDisagreeStaysAgreeGoesOn() throws Exception {
        // Launching MainActivity shows the terms dialog at once. Disagree toasts, starts nothing
        // and leaves "agreed" unset; after the login button, Agree stores the flag and opens
        // SignActivity.
        MainActivity main = start(MainActivity.class, new Intent());
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Please accept terms and conditions to continue.", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(prefs().getBoolean("agreed", false));
        click(main, R.id.loginButton);
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("agreed", false));
        assertStarts(SignActivity.class, next(main));
    }

    @Test
    public void laterStartsPushScoreOnceThenHomeOrSignIn() throws Exception {
        // An agreed user with 42 local points in "pointsRokda" and a signed-in session makes a
        // launch go straight to AdActivity and push the local score to the new user row.
        prefs().edit().putBoolean("agreed", true).putInt("pointsRokda", 42).commit();
        ParseUser user = signUp();
        assertStarts(AdActivity.class, next(start(MainActivity.class, new Intent())));
        ParseUser stored = ParseUser.getQuery().get(user.getObjectId());
        // The upload runs in the background, so until keeps refetching the server copy until its
        // "updated" flag is set before checking Score.
        until(() -> stored.fetch().getBoolean("updated"));
        assertEquals(42, stored.getInt("Score"));
        // Raising the local points to 99 and launching again must leave Score at 42: once
        // "updated" is true, the launch no longer pushes the local value.
        prefs().edit().putInt("pointsRokda", 99).commit();
        assertStarts(AdActivity.class, next(start(MainActivity.class, new Intent())));
        assertEquals(42, ParseUser.getCurrentUser().getInt("Score"));
        // The server already took a score (another device) that this cached user has not seen: it stays.
        String id = signUp().getObjectId();
        // A null token makes rest use the master key, so the server row changes without the cached
        // user knowing, as if another device had already written a score.
        rest("PUT", "users/" + id, null, "{\"updated\":true,\"Score\":500}");
        assertStarts(AdActivity.class, next(start(MainActivity.class, new Intent())));
        // The launch must bring the cached user up to the server's 500, and the server must still
        // hold 500 rather than the local 99.
        until(() -> ParseUser.getCurrentUser().getInt("Score") == 500);
        assertEquals(500, ParseUser.getQuery().get(id).getInt("Score"));
        // With nobody signed in, a launch goes to SignActivity instead.
        ParseUser.logOut();
        assertStarts(SignActivity.class, next(start(MainActivity.class, new Intent())));
    }

    @Test
    public void googleSignInOpensSignUpWithAccountOrToastsError() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.sign_in_button);
        // The sign-in button starts the Google sign-in intent for a result under request code 1.
        var request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.intent.getAction());
        // A cancelled result shows the "Error Occured" toast and keeps MainActivity open for
        // another try.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Error Occured", toast());
        assertFalse(main.isFinishing());
        // An OK result carrying a display name and e-mail opens SignUpActivity with them as the
        // "name" and "mail" extras.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ann").putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com"));
        Intent signUp = next(main);
        assertStarts(SignUpActivity.class, signUp);
        assertEquals("Ann", signUp.getStringExtra("name"));
        assertEquals("ann@example.com", signUp.getStringExtra("mail"));
    }

    @Test
    public void signActivityOpensSignUpOrLogIn() throws Exception {
        SignActivity sign = start(SignActivity.class, new Intent());
        click(sign, R.id.signUpButton);
        assertStarts(SignUpActivity.class, next(sign));
        sign = start(SignActivity.class, new Intent());
        click(sign, R.id.logInButton);
        assertStarts(LogInActivity.class, next(sign));
    }

    @Test
    public void signUpCreatesUserRaisesReferralAndOpensHome() throws Exception {
        // The nanoTime suffix gives each run a username that is not yet taken on the shared
        // server.
        String name = "user" + System.nanoTime();
        SignUpActivity up = start(SignUpActivity.class,
                new Intent().putExtra("name", name).putExtra("mail", name + "@example.com"));
        // The extras filled name and e-mail but not the password, so the first click only shows
        // the validation toast and signs nobody up.
        click(up, R.id.signUpButton);
        assertEquals("Please fill username, e-mail and password.", toast());
        type(up, R.id.password, "secret");
        // The padded, mixed-case code checks trimming and lowering: it must add exactly 1 to the
        // existing seeduser count.
        type(up, R.id.referral, " SeedUser ");
        int before = referrals("seeduser");
        click(up, R.id.signUpButton);
        assertStarts(AdActivity.class, next(up));
        assertEquals(before + 1, referrals("seeduser"));
        ParseUser user = ParseUser.logIn(name, "secret");
        assertEquals(name + "@example.com", user.getEmail());

        // A code never used before must get a new row with count 1; the read uses the lower-cased
        // id because the activity stores the code that way.
        String fresh = "Ref" + System.nanoTime();
        up = start(SignUpActivity.class, new Intent());
        type(up, R.id.username, name + "b");
        type(up, R.id.email, name + "b@example.com");
        type(up, R.id.password, "secret");
        type(up, R.id.referral, fresh);
        click(up, R.id.signUpButton);
        assertStarts(AdActivity.class, next(up));
        assertEquals(1, referrals(fresh.toLowerCase()));

        // Signing up again with the first username, after logging out, must fail on the server and
        // keep the form open.
        ParseUser.logOut();
        up = start(SignUpActivity.class, new Intent().putExtra("name", name).putExtra("mail", "other@example.com"));
        type(up, R.id.password, "secret");
        click(up, R.id.signUpButton);
        // The lambda below can only capture effectively final variables, and up has been
        // reassigned, so a final copy is taken.
        SignUpActivity taken = up;
        until(() -> toast().contains("already exists"));
        assertNull(shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void logInOpensHomeAndRefusesWrongOrEmpty() throws Exception {
        String name = signUp().getUsername();
        ParseUser.logOut();
        LogInActivity in = start(LogInActivity.class, new Intent());
        type(in, R.id.username, name);
        // With the username set but the password still empty, the click only shows the validation
        // toast.
        click(in, R.id.logInButton);
        assertEquals("Please fill username and password.", toast());
        type(in, R.id.password, "wrong");
        click(in, R.id.logInButton);
        // The server's refusal reaches the toast through the background callback, so the test
        // polls until it appears.
        until(() -> toast().contains("Invalid username/password"));
        assertNull(shadowOf(in).getNextStartedActivity());
        // The right password logs in, opens AdActivity and leaves this user as the current Parse
        // user.
        type(in, R.id.password, "secret");
        click(in, R.id.logInButton);
        assertStarts(AdActivity.class, next(in));
        assertEquals(name, ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void logOutSavesScoreAndReturnsToSignIn() throws Exception {
        // 77 local points and an agreed terms flag set the stage for the Logout menu item on
        // AdActivity.
        prefs().edit().putBoolean("agreed", true).putInt("pointsRokda", 77).commit();
        String name = signUp().getUsername();
        AdActivity home = start(AdActivity.class, new Intent());
        // Logout starts MainActivity, which, with nobody signed in, goes on to SignActivity. A
        // fresh log-in then reads Score 77, so the local points reached the user row.
        shadowOf(home).clickMenuItem(R.id.logout);
        Intent main = next(home);
        assertStarts(MainActivity.class, main);
        assertStarts(SignActivity.class, next(start(MainActivity.class, main)));
        assertEquals(77, ParseUser.logIn(name, "secret").getInt("Score"));
    }
}
