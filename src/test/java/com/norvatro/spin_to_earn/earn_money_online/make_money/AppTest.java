package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.parse.ParseUser;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** Base of the app's tests: the real Application, the real backend, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Thumbnails are YouTube's: no test fetches from outside this machine. */
    @Before
    public void localOnly() {
        ImageLoader.getInstance().denyNetworkDownloads(true);
    }

    @After
    public void logOut() {
        ParseUser.logOut();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Signs a new user up on the backend and leaves it signed in. */
    protected ParseUser signUp() throws Exception {
        ParseUser user = new ParseUser();
        user.setUsername("user" + System.nanoTime());
        user.setPassword("secret");
        user.setEmail(user.getUsername() + "@example.com");
        user.signUp();
        return user;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent next(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A REST call to the backend: with the user's session token, else with the master key. */
    protected static void rest(String method, String path, String token, String body) throws Exception {
        var c = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "earnPoints");
        if (token == null) c.setRequestProperty("X-Parse-Master-Key", "earnPointsMaster");
        else c.setRequestProperty("X-Parse-Session-Token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes());
        assertEquals(200, c.getResponseCode());
    }
}
