/*
 * Shows the current user's referral ID and referral count, and lets them share an invite text
 * through the system share chooser. The count label first shows the "noOfReferrals" field of the
 * current ParseUser. It is then replaced by the same field from the user's "ReferralData" record
 * once the background query returns. The points figure in the heading comes from the launching
 * intent's extras.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class ReferActivity extends AppCompatActivity {

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        ((TextView) findViewById(R.id.textView11)).setText("When your referrals reach the goal of 1000 points you get " + getIntent().getExtras().getInt("points") + " points");
        TextView referID = findViewById(R.id.referID);
        final TextView totalrefer = findViewById(R.id.totalreferID);
        referID.setText(ParseUser.getCurrentUser().getUsername().toString());

        totalrefer.setText("Retrieving..");
        // The query compares "id" with the lowercased username, so it only finds records whose ids
        // were stored in lowercase.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ReferralData");

        // Look up the referral record of the current user
        query.whereEqualTo("id", ParseUser.getCurrentUser().getUsername().toString().toLowerCase());
        // The callback runs after onCreate has finished. When no record matches or the query
        // fails, referralData is null and the label keeps the value set from the user object
        // below.
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            public void done(ParseObject referralData, ParseException e) {
                if (referralData != null) {
                    totalrefer.setText(Integer.toString(referralData.getInt("noOfReferrals")));
                }
            }
        });

        // This runs right after the query is started, so "Retrieving.." is replaced at once by the
        // locally cached user field until the query result arrives.
        totalrefer.setText(Integer.toString(ParseUser.getCurrentUser().getInt("noOfReferrals")));

        final Button shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
               // Any exception from building the share intent or starting the chooser is dropped,
               // so a failed share leaves the screen unchanged.
               try {sharetext();}
               catch(Exception e){}
            }

           private void sharetext() {
               Intent intent = new Intent(Intent.ACTION_SEND);
               intent.setType("text/plain");
               String sharetext =  "Download this android app and earn upto 1900 Rs or 30 $ from home.\n" +
                       "https://play.google.com/store/apps/details?id=com.norvatro.spin_to_earn.earn_money_online.make_money" +
                       "\nReferral Id : "+ParseUser.getCurrentUser().getUsername().toString();
               intent.putExtra(Intent.EXTRA_SUBJECT,"Earn Money Online - Earn Free PAYTM cash");
               intent.putExtra(Intent.EXTRA_TEXT, sharetext);
               startActivity(Intent.createChooser(intent, "Share using"));
           }
       });

    }
    private void loadRewardedVideoAd() {
    }
}
