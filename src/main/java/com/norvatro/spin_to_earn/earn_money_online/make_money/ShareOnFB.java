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


sharetext = "Earn Upto Rs.1900 or 30$ using Free Rokda app today. Use my referral code to Sign Up: " + ParseUser.getCurrentUser().getUsername() + " \n" +
"AppLink:https://play.google.com/store/apps/details?id=com.norvatro.spin_to_earn.earn_money_online.make_money";

subs = (Button)findViewById(R.id.subs);
textView = (TextView)findViewById(R.id.text);
copy = (Button)findViewById(R.id.copytext);
textView.setText(sharetext);
((TextView) findViewById(R.id.subscribeTextHeader)).setText("Get " + getIntent().getExtras().getInt("points") + " points instantly");




this.copy.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
        copylink();
    }

    private void copylink() {
        ((ClipboardManager) ShareOnFB.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Free Rokda", ShareOnFB.this.sharetext));
        Toast.makeText(ShareOnFB.this, "Text copied to clipboard", 0).show();
        ShareOnFB.this.subs.setEnabled(true);
    }
});
this.subs.setOnClickListener(new View.OnClickListener() {
   public void onClick(View view) {
       if(!ParseUser.getCurrentUser().containsKey("fb")) {
           getSharedPreferences(getPackageName(),MODE_PRIVATE).edit().putBoolean("fb",true).apply();
           AdActivity.score += getIntent().getExtras().getInt("points");
           getSharedPreferences(getPackageName(),MODE_PRIVATE).edit().putInt("pointsRokda", AdActivity.score).apply();
           ParseUser.getCurrentUser().put("fb",true);
           AdActivity.updateUserScore(AdActivity.score);
       }
       try {
           if (ShareOnFB.this.isPackageExisted("com.facebook.katana")) {
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("text/plain");
               String sharetext = ShareOnFB.this.sharetext;
               String sub = "Earn Money Online - Earn Free PAYTM cash";
               intent.putExtra("android.intent.extra.SUBJECT", sub);
               intent.putExtra("android.intent.extra.TEXT", sharetext);
               intent.setPackage("com.facebook.katana");
               ShareOnFB.this.startActivity(Intent.createChooser(intent, "Share using Facebook"));
           } else {
               ShareOnFB.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com")));
           }
           return;
       } catch (ActivityNotFoundException e) {
           ShareOnFB.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com")));
           return;
       }

   }
});
}

public Button subs;
public Button copy;
public TextView textView;

public boolean isPackageExisted(String targetPackage) {
PackageManager pm = getPackageManager();
try {
pm.getPackageInfo(targetPackage, 128);
return true;
} catch (PackageManager.NameNotFoundException e) {
return false;
}
}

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
