/*
 * Shows a survey offerwall. onCreate sets user properties with a gender taken from the ParseUser
 * "male" flag, and shows a spinner labelled "Searching". onResume sets Pollfish up again in
 * offerwall, release and reward modes, then shows it, so this happens each time the screen returns
 * to the foreground. A received survey is logged and hides the spinner. A completed survey adds
 * the "points" extra to AdActivity.score, saves it, and shows a toast. Callbacks for closed,
 * opened, unavailable and ineligible hide the spinner and update the texts or show a toast.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseUser;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

public class TakeOfferwall extends AppCompatActivity implements PollfishClosedListener, PollfishOpenedListener, PollfishSurveyNotAvailableListener,PollfishUserNotEligibleListener {

    ProgressBar progressBar;
    /**
     * Built in onCreate, which runs before onResume, so it is set by the time the params builder
     * reads it.
     */
    UserProperties userProperties;
    TextView surveyResultText,searchingText;
    @Override
    protected void onResume() {
        super.onResume();
        PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                .indicatorPosition(Position.MIDDLE_RIGHT)
                .pollfishReceivedSurveyListener(new PollfishReceivedSurveyListener() {
                    @Override
                    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
                        // Only a non-null survey is logged and hides the spinner; a null one
                        // leaves "Searching" showing.
                        if (surveyInfo != null) {
                            String message = "Pollfish :: CPA: " + surveyInfo.getSurveyCPA() + " SurveyClass: " + surveyInfo.getSurveyClass() + " LOI: " + surveyInfo.getSurveyLOI() + " IR: " + surveyInfo.getSurveyIR() + " Reward Name: " + surveyInfo.getRewardName() + " Reward Value: " + surveyInfo.getRewardValue();
                            Log.d("surveydebug", message);
                            hideProg();
                        }
                    }
                })
                .pollfishCompletedSurveyListener(new PollfishCompletedSurveyListener() {
                    @Override
                    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
                        String message = "Pollfish :: CPA: " + surveyInfo.getSurveyCPA() + " SurveyClass: " + surveyInfo.getSurveyClass() + " LOI: " + surveyInfo.getSurveyLOI() + " IR: " + surveyInfo.getSurveyIR() + " Reward Name: " + surveyInfo.getRewardName() + " Reward Value: " + surveyInfo.getRewardValue();
                        Log.d("surveydebug", message);
                        // Every completion credits the fixed "points" intent extra, not the reward
                        // value reported in surveyInfo.
                        AdActivity.score+=getIntent().getExtras().getInt("points");
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("pointsRokda", AdActivity.score).apply();
                        Toast.makeText(getApplicationContext(),
                                getIntent().getExtras().getInt("points")+ " points earned.",Toast.LENGTH_SHORT).show();
                    }
                })
                .offerWallMode(true)
                .releaseMode(true)
                .rewardMode(true)
                .userProperties(userProperties);
        // Runs on every resume, so coming back from another screen sets Pollfish up again and
        // shows it again.
        PollFish.initWith(this, paramsBuilder.build());
        PollFish.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_offerwall);

        // Gender is "2" when the user's "male" flag is true and "1" otherwise, which includes a
        // missing flag, because getBoolean returns false then.
        String gender = "1";
        if(ParseUser.getCurrentUser().getBoolean("male")){
            gender = "2";
        }
        userProperties = new UserProperties().setGender(gender);

        progressBar = findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.VISIBLE);
        searchingText = findViewById(R.id.searching);
        surveyResultText = findViewById(R.id.surres);
        surveyResultText.setText("");
        searchingText.setText("Searching");
    }

    @Override
    public void onPollfishClosed() {

        progressBar.setVisibility(View.VISIBLE);

        hideProg();
        // After the wall closes, the searching label is cleared and the user is pointed to
        // watching a video before trying again.
        surveyResultText.setText("Watch a video and come back again to fill a survey.");
        searchingText.setText("");
    }

    @Override
    public void onPollfishOpened() {

        hideProg();
    }

    @Override
    public void onPollfishSurveyNotAvailable() {

        hideProg();
        Toast.makeText(getApplicationContext(), "No surveys are available right now.", Toast.LENGTH_LONG).show();
        searchingText.setText("");
        surveyResultText.setText("No surveys are available right now. Please come back later.");
    }

    /**
     * INVISIBLE hides the spinner but keeps its layout space, so the texts around it do not shift.
     */
    public void hideProg(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUserNotEligible() {
        // Unlike the unavailable case, this leaves both status texts as they were and only shows a
        // toast.
        hideProg();
        Toast.makeText(getApplicationContext(), "You are not eligible to take this survey.", Toast.LENGTH_LONG).show();
    }
}
