/*
 * Gates a redeem request behind two tasks: sharing a referral message and opening the app's store
 * listing. Results from those launches come back through onActivityResult, which advances the
 * share count, records the rating and turns each task label green. The submit button is enabled
 * only once the count reaches 5 and a rating is recorded, in either order. Submitting deducts the
 * points from the launching intent, stores the score and saves a redeem record to Parse.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseObject;
import com.parse.ParseUser;

public class AfterRedeem extends AppCompatActivity {
    /*  1 = share on whatsApp
         2 = give us 5 star
         3 = submit request */
    public int totalShares = 0;
    public TextView first, second, third;
    public String shText = "Total Shares : ";
    public Button firstBut, secondBut, thirdBut;
    public Boolean rated = false;

    /**
     * Sends the current Parse user's username as the referral ID and uses request code 1. Any
     * exception, for example when no user is logged in, is ignored, so no result returns and the
     * count stays unchanged.
     */
    public void shareFinal(View v)
    {
        try{
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String str = "Download Free Rokda android app and earn upto 1900 Rs or 30 $ from home.\n"+"https://play.google.com/store/apps/details?id=com.norvatro.spin_to_earn.earn_money_online.make_money\nREFERRAL ID:"+ParseUser.getCurrentUser().getUsername().toString();

        share.putExtra(Intent.EXTRA_SUBJECT, "Earn Money Online - Earn Free PAYTM cash");
        share.putExtra(Intent.EXTRA_TEXT,str);

        startActivityForResult(Intent.createChooser(share,"Share using"),1);}catch (Exception e){}

    }

    /**
     * Only the request code is checked, so any return from the chooser or the store counts,
     * whatever its result code.
     */
    protected void onActivityResult(int requestCode, int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Example: three returns move the count from 0 to 1, to 3, to 5. Only the third turns the
        // label green, and it enables submit if a rating is already recorded. Later returns match
        // no branch.
        if (requestCode == 1) {
            if(totalShares==0){
                totalShares+=1;
                firstBut.setText(shText+String.valueOf(totalShares));
            }
            else if(totalShares==1){
                totalShares+=2;
                firstBut.setText(shText+String.valueOf(totalShares));
            }
            else if(totalShares==3){
                totalShares+=2;
                firstBut.setText(shText+String.valueOf(totalShares));
                first.setTextColor(Color.rgb(0,255,0));
                if(rated){
                    thirdBut.setEnabled(true);
                }
            }

        }
        if(requestCode == 2){
            rated = true;
            second.setTextColor(Color.rgb(0,255,0));
            if(totalShares==5){
                thirdBut.setEnabled(true);
            }
        }
    }
    /**
     * Tries the market: scheme first and falls back to the web listing when no app handles it.
     * Both launches use request code 2, so either return marks the rating.
     */
    public void rateFinal(View v){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivityForResult(goToMarket,2);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), 2);
        }

    }
    /**
     * The launching intent must carry extras; Points defaults to -1.
     */
    public void reqFinal(View v){
        reqFinal(this, getIntent().getExtras().getInt("Points",-1));
        finish();

    }
    // also filed by RedeemActivity when no AfterRedeem screen is shown
    static void reqFinal(Context context, int points){
        if(AdActivity.score>=points){
            AdActivity.score -= points;
        }
        context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).edit().putInt("pointsRokda", AdActivity.score).apply();
        Toast.makeText(context, "Your request will be processed within 5-6 working days. Keep using the app to earn more.", Toast.LENGTH_LONG).show();
        ParseObject parseObject = new ParseObject("RedeemRequestMetro");
        parseObject.put("userName", ParseUser.getCurrentUser().getUsername());
        parseObject.put("score", points);
        parseObject.put("email", ParseUser.getCurrentUser().getEmail());
        parseObject.saveInBackground();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_redeem);

        first = findViewById(R.id.shareWhatsapp);
        second = findViewById(R.id.rateText);
        third = findViewById(R.id.submitReqText);
        first.setTextColor(Color.rgb(255,0,0));
        second.setTextColor(Color.rgb(255,0,0));
        firstBut = findViewById(R.id.shareWhatsappButton);
        secondBut = findViewById(R.id.rateBut);
        thirdBut = findViewById(R.id.subReqBut);
        firstBut.setText(shText+String.valueOf(totalShares));
        thirdBut.setEnabled(false);

    }
}
