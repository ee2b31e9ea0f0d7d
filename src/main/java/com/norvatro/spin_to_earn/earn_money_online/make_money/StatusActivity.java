/*
 * Shows text for the user to post as a messaging status, and offers copy and WhatsApp share
 * buttons. The text and the points per share come from intent extras, and the points are shown in
 * a header. Copying puts the text on the clipboard and enables the share button. Sharing sends a
 * plain-text ACTION_SEND limited to the com.whatsapp package. Two helpers report whether a package
 * is installed by asking PackageManager for its info.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class StatusActivity extends AppCompatActivity {
    public Button subs,copy;
    String sharetext;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // Defaults apply only to absent keys: the share text falls back to a message with a store
        // link built from this package name, and points fall back to 10.
        String text = bundle.getString("status", "Win upto Rs 1900 daily jackpot. Download Free Rokda from Playstore\n http://play." +
                "google.com/store/apps/details?id=" + this.getPackageName());
        int points=bundle.getInt("points",10);
        Boolean ad=bundle.getBoolean("ad",false);
        // The completion callback is empty, so nothing here waits for the ads SDK to finish
        // initialising.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

            subs = findViewById(R.id.subs);
            textView = findViewById(R.id.text);
            copy = findViewById(R.id.copytext);
        sharetext = text;
        textView.setText(text);
        ((TextView)findViewById(R.id.subscribeTextHeader)).setText("Get " + points + " points per click on whatsapp status. Takes 1-2 days verification time to add the points.");

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Free Rokda", sharetext);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(StatusActivity.this, "Text copied to clipboard",Toast.LENGTH_SHORT).show();

                    // Copying enables sharing, so the share button becomes usable once the text is
                    // on the clipboard.
                    subs.setEnabled(true);

                }
            });

        subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // setPackage limits the intent to that one app; if it is not installed,
                // startActivity throws ActivityNotFoundException, and the catch turns that into a
                // toast.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(StatusActivity.this, "Whatsapp not available on device",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; any lookup
     * that returns counts as installed.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
    /**
     * Same lookup as isPackageExisted, but static, so it needs a Context passed in to reach the
     * PackageManager.
     */
    public static boolean isPackageInstalled(Context context, String pac){
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pac,PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }
}
