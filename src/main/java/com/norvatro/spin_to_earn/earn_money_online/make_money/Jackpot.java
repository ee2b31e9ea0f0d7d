/*
 * Lets a signed-in user join a once-a-day draw. A SharedPreferences flag keyed by today's date
 * marks the day as joined, and a JackpotEntry row saved through Parse records the username and the
 * date. The flag is set before the save starts and removed if the save fails. A second tap is
 * therefore refused while the first save is still pending, and a failed attempt can be retried the
 * same day.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Jackpot extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot);

        // The date stamp (two-digit year, month, day) is taken once in onCreate, so a screen left
        // open past midnight still joins the day it was opened on; the same string is both the key
        // prefix and the row's date.
        final String today = new SimpleDateFormat("yyMMdd").format(Calendar.getInstance().getTime());
        final String todayKey = today + "jackpot";
        final SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        ((TextView) findViewById(R.id.jackpotText)).setText("Today's draw: win upto Rs 1900 daily jackpot. Join once a day.");
        findViewById(R.id.join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreferences.getBoolean(todayKey, false)) {
                    Toast.makeText(Jackpot.this, "You are already in today's draw. Come back tomorrow.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marking the day before the save closes the gap in which a quick second tap could
                // add a second row; EarnTest taps twice and expects exactly one entry.
                sharedPreferences.edit().putBoolean(todayKey, true).apply();
                ParseObject entry = new ParseObject("JackpotEntry");
                entry.put("user", ParseUser.getCurrentUser().getUsername());
                entry.put("date", today);
                entry.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e == null) {
                            Toast.makeText(Jackpot.this, "You have joined today's draw.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Clearing the mark on failure lets the user press Join again today
                            // instead of being locked out by a day that never reached the server.
                            sharedPreferences.edit().remove(todayKey).apply();
                            Toast.makeText(Jackpot.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
