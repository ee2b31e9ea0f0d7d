/*
 * Checks InternetActivity's two messages and its retry button while the network shadow has no
 * active network. A from extra of server selects the server message; without it the screen shows
 * the no-connection message. Retry while offline only shows a toast and keeps the screen open;
 * once the saved network info is restored, retry starts AdActivity and finishes the screen.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InternetTest extends AppTest {
    @Test
    public void saysWhyAndRetriesHomeOnceConnected() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Saved so connectivity can be restored for the final retry.
        var online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        InternetActivity screen = start(InternetActivity.class, new Intent().putExtra("from", "server"));
        assertEquals("Could not reach the server. Please try again later.",
                ((TextView) screen.findViewById(R.id.message)).getText().toString());
        screen = start(InternetActivity.class, new Intent());
        assertEquals("No internet connection. Please connect and retry.",
                ((TextView) screen.findViewById(R.id.message)).getText().toString());

        screen.findViewById(R.id.retry).performClick();
        assertEquals("Still no internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        screen.findViewById(R.id.retry).performClick();
        assertEquals(AdActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
