/*
 * Asks the user to watch and subscribe to a YouTube channel, then credits points. The points and
 * id come from the "points" and "channel" intent extras. The button opens the id in the YouTube
 * app, or the web page if no app handles the app URI. It then credits the points once per id,
 * keyed by the current ParseUser: on first credit it sets a flag in preferences and on the user,
 * adds to AdActivity.score, saves it, and calls AdActivity.updateUserScore.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseUser;

public class Subscribe extends AppCompatActivity {
    public Button subs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        subs=findViewById(R.id.subs);
        ((TextView)findViewById(R.id.subscribeText)).setText("Watch full video, subscribe to this youtube channel and press the bell icon. Get upto "+getIntent().getExtras().getInt("points")+" points after verification.");
        Bundle bundle=getIntent().getExtras();
        final String channelid=bundle.getString("channel");
        subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchYoutubeVideo(Subscribe.this,channelid);

                // Reward only once per channel
                String rewardKey=channelid.replace("-","");
                // The once-only check reads the current ParseUser, not preferences; an id such as
                // "ab-cd" is checked under the key "abcd".
                if(!ParseUser.getCurrentUser().containsKey(rewardKey)) {
                    SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                    editor.putBoolean(rewardKey,true).apply();
                    AdActivity.score += getIntent().getExtras().getInt("points");
                    editor.putInt("pointsRokda", AdActivity.score).apply();
                    ParseUser.getCurrentUser().put(rewardKey,true);
                    AdActivity.updateUserScore(AdActivity.score);
                }
            }
        });
    }
    /**
     * The vnd.youtube URI is tried first; only ActivityNotFoundException falls back to the web
     * URL, and a failure there is not caught.
     */
    public static void watchYoutubeVideo(Context context, String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }
}
