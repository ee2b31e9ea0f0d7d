/*
 * Screen with one button that sends the user to this app's own store listing.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateActivity extends AppCompatActivity {

    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        button = findViewById(R.id.buttonUpdate);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeToRate();
            }
        });
    }

    /**
     * The market: URI is built from getPackageName, so it always targets this app. If no activity
     * handles that scheme, the ActivityNotFoundException is caught and the same listing opens as a
     * web page instead.
     */
    public void takeToRate(){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack. MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as its own task rather than on top of this activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {

            startActivityForResult(goToMarket, 0);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
