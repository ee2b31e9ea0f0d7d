/*
 * Finds the launcher activity from the package manager's launch intent, as the system would, and
 * runs it through Robolectric's full setup. It asserts nothing: it prints the activity's class and
 * title and, when the latest dialog is a showing AlertDialog, that dialog's title and its positive
 * and negative button labels.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a launcher would: the LAUNCHER activity of the manifest, then prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If getLatestDialog gives null, instanceof is false and nothing more is printed.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("Dialog: " + ((TextView) alert.findViewById(R.id.alertTitle)).getText());
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = alert.getButton(which);
                System.out.println("Button: " + button.getText());
            }
        }
    }
}
