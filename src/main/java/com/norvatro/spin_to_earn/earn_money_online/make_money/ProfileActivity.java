/*
 * Shows the signed-in Parse user's name and e-mail next to the point total held in the static
 * AdActivity.score. All three are read once in onCreate, so they do not refresh while the screen
 * stays open.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseUser;

public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ParseUser user = ParseUser.getCurrentUser();
        ((TextView) findViewById(R.id.name)).setText(user.getUsername());
        ((TextView) findViewById(R.id.email)).setText(user.getEmail());
        ((TextView) findViewById(R.id.points)).setText(AdActivity.score + " points");
    }
}
