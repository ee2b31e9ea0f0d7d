/*
 * Grants the daily check-in reward given in the points extra at most once per calendar day and
 * shows whether it was granted. The day is a yyMMdd string used directly as a boolean key in the
 * app's shared preferences, so each day gets its own flag. The total score is written to the same
 * preferences file.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DailyCheckinActivity extends AppCompatActivity {

    RelativeLayout checkedIn,checkIn;
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_checkin);

        Button backBtn = findViewById(R.id.claimReward);
        // The claim button is hidden and the checked-in layout shown in every case.
        backBtn.setVisibility(View.INVISIBLE);
        checkedIn = findViewById(R.id.checkedIn);
        checkIn = findViewById(R.id.checkIn);
        checkedIn.setVisibility(View.VISIBLE);
        checkIn.setVisibility(View.INVISIBLE);

        TextView text = this.findViewById(R.id.textView4);
        TextView text2 = this.findViewById(R.id.textView3);
        text.setText("You just got "+getIntent().getExtras().getInt("points")+" points for daily check in.");
        // SimpleDateFormat and Calendar use the device's default time zone, so the day boundary
        // follows local time.
        String dateDone = new SimpleDateFormat("yyMMdd").format(Calendar.getInstance().getTime());
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        Boolean checkedInToday = sharedPreferences.getBoolean(dateDone, false);
        if(!checkedInToday){
            // The score and the day flag are saved by two separate apply() calls. The message set
            // above is replaced only when the reward was already taken.
            AdActivity.score += getIntent().getExtras().getInt("points");
            sharedPreferences.edit().putInt("pointsRokda", AdActivity.score).apply();
            sharedPreferences.edit().putBoolean(dateDone, true).apply();
        }
        else {
            text.setText("You already got " + getIntent().getExtras().getInt("points") + " points reward for today. Come back tomorrow again for more rewards.");
            text2.setVisibility(View.INVISIBLE);
        }
    }
}
