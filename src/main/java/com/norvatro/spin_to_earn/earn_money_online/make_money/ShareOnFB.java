/*
 * Lets the current user copy or share a sign-up text containing their username, and grants a
 * one-time points bonus on the first share. Copying the text enables the share button. Sharing
 * first applies the bonus if the ParseUser has no "fb" key, then sends the text to a specific app
 * package through the share chooser. If that package is absent or no activity can take the intent,
 * a web page opens instead. The bonus amount comes from the launching intent's "points" extra.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseUser;

public class ShareOnFB extends AppCompatActivity
{

String sharetext;

protected void onCreate(Bundle savedInstanceState)
{
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_sharefb);


// The username is embedded as the referral code, so this needs a logged-in ParseUser.
sharetext = "Earn Upto Rs.1900 or 30$ using Free Rokda app today. Use my referral code to Sign Up: " + ParseUser.getCurrentUser().getUsername() + " \n" +
"AppLink:https://play.google.com/store/apps/details?id=com.norvatro.spin_to_earn.earn_money_online.make_money";

subs = findViewById(R.id.subs);
textView = findViewById(R.id.text);
copy = findViewById(R.id.copytext);
textView.setText(sharetext);
((TextView) findViewById(R.id.subscribeTextHeader)).setText("Get " + getIntent().getExtras().getInt("points") + " points instantly");




copy.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
        copylink();
    }

    // Enabling subs here ties the share action to having copied the text first.
    private void copylink() {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Free Rokda", sharetext));
        Toast.makeText(ShareOnFB.this, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
        subs.setEnabled(true);
    }
});
subs.setOnClickListener(new View.OnClickListener() {
   public void onClick(View view) {
       // The "fb" key on the user marks the bonus as granted, so repeat taps only share. The local
       // score and the "pointsRokda" preference are updated before the server update call.
       if(!ParseUser.getCurrentUser().containsKey("fb")) {
           getSharedPreferences(getPackageName(),MODE_PRIVATE).edit().putBoolean("fb",true).apply();
           AdActivity.score += getIntent().getExtras().getInt("points");
           getSharedPreferences(getPackageName(),MODE_PRIVATE).edit().putInt("pointsRokda", AdActivity.score).apply();
           ParseUser.getCurrentUser().put("fb",true);
           AdActivity.updateUserScore(AdActivity.score);
       }
       // When the package is missing, or no activity can take the send intent, the same web page
       // is opened instead.
       try {
           if (isPackageExisted("com.facebook.katana")) {
               Intent intent = new Intent(Intent.ACTION_SEND);
               intent.setType("text/plain");
               intent.putExtra(Intent.EXTRA_SUBJECT, "Earn Money Online - Earn Free PAYTM cash");
               intent.putExtra(Intent.EXTRA_TEXT, sharetext);
               intent.setPackage("com.facebook.katana");
               startActivity(Intent.createChooser(intent, "Share using Facebook"));
           } else {
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com")));
           }
       } catch (ActivityNotFoundException e) {
           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com")));
       }

   }
});
}

public Button subs;
public Button copy;
public TextView textView;

/**
 * getPackageInfo throws NameNotFoundException for a package that is not installed, which is turned
 * into false here.
 */
public boolean isPackageExisted(String targetPackage) {
PackageManager pm = getPackageManager();
try {
pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
return true;
} catch (PackageManager.NameNotFoundException e) {
return false;
}
}

/**
 * Same check as isPackageExisted, but static and taking any Context, so it can be used without
 * this activity.
 */
public static boolean isPackageInstalled(Context context, String packagename) {
    PackageManager pm = context.getPackageManager();
    try {
        pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
        return true;
    } catch (PackageManager.NameNotFoundException e) {
        return false;
    }
}
}
