/*
 * Runs a prize wheel with a daily spin limit. onCreate first sends the user to InternetActivity
 * when offline; otherwise it loads today's spin count from shared preferences, builds ten wheel
 * slots, and starts loading both an interstitial and a rewarded video ad. Each press of play picks
 * a target slot, spins, and saves the raised count. When the wheel stops, the slot's number is
 * added to AdActivity.score, saved, and shown in a dialog whose dismissal may show one ad. The
 * spin count, daily limit, score and ad choice are static fields of AdActivity, shared with other
 * screens.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import hdearnstudio.library.LuckyWheelView;
import hdearnstudio.library.model.LuckyItem;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class SpinWin extends AppCompatActivity{
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Rewarded video ad, created in onCreate; it is preloaded again after each hide, and whenever
     * showVideoAd finds it not ready.
     */
    private AppLovinIncentivizedInterstitial myIncent;
    /**
     * Set by every interstitial load callback; the dialog passes it to showAndRender only while
     * isItLoaded is true.
     */
    private AppLovinAd loadedAd;
    private boolean isItLoaded=false;
    private boolean isVideoLoaded=false; // the rewarded video's own, apart from the interstitial's
    private AppLovinInterstitialAdDialog interstitialAd;
    TextView remainText;
    Button play;
    List<LuckyItem> data=new ArrayList<>();
    /**
     * The wheel-stop listener reads this and checks isFinishing before it touches preferences or
     * builds a dialog, so a spin that ends after the activity has gone does nothing.
     */
    private final WeakReference<SpinWin> SpinWinActivityWeakRef = new WeakReference<SpinWin>(this);
    /**
     * A null NetworkInfo, meaning no active network, counts as offline, just like a network that
     * is neither connected nor connecting.
     */
    private boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
    /**
     * On false the activity is already finishing, so every caller returns at once instead of going
     * on with views or spins.
     */
    private boolean checkInternet(){
        if(!isConnected()){
            Bundle bundle = new Bundle();
            bundle.putString("from","spin");
            Intent intent=new Intent(SpinWin.this, InternetActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return false;
        }
        return true;

    }
    /**
     * If no video is ready, this call shows nothing; it only starts a preload so that a later
     * dialog can find isVideoLoaded true.
     */
    public void showVideoAd(){
        if (myIncent.isAdReadyToDisplay()) {
            // Show video ad, then preload the next one once it is hidden
            myIncent.show(SpinWin.this, null, new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {

                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                    Log.d("SpinWin","adReceived: video playback ended");

                }
            }, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    // Reloading on hide keeps isVideoLoaded in step for the next dialog; a failed
                    // load clears it, so the dialog skips the video.
                    myIncent.preload(new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd appLovinAd) {
                            isVideoLoaded=true;
                            Log.d("SpinWin","adReceived: in if through ad hidden");
                        }

                        @Override
                        public void failedToReceiveAd(int i) {
                            isVideoLoaded=false;
                        }
                    });
                }
            });
        }
        else{
            myIncent.preload(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    isVideoLoaded=true;
                    Log.d("SpinWin","adReceived: in else in show");
                }

                @Override
                public void failedToReceiveAd(int i) {
                    isVideoLoaded=false;
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView and every view lookup, because checkInternet has
        // already called finish.
        if(!checkInternet())
            return;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_spin_win);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        // The key is six yyMMdd digits followed by "spin", so each calendar day gets its own
        // counter and a new day starts from nothing, without clearing older keys.
        String spinCountToday = dateFormat.format(Calendar.getInstance().getTime())+"spin";
        remainText = findViewById(R.id.remain);
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The -1 default marks "no entry yet for today"; it becomes 0 and is written at once, so
        // later reads find the key.
        AdActivity.spinCount = prefs.getInt(spinCountToday,-1);
        if(AdActivity.spinCount==-1){
            AdActivity.spinCount=0;
            prefs.edit().putInt(spinCountToday,AdActivity.spinCount).apply();

        }
        //setting ad here
        myIncent = AppLovinIncentivizedInterstitial.create( this );
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                isVideoLoaded=true;
            }

            @Override
            public void failedToReceiveAd(int i) {
                isVideoLoaded=false;
            }
        });
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        // After the interstitial is hidden, the next one is loaded so that isItLoaded and loadedAd
        // are ready for the following dialog.
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                AppLovinSdk.getInstance( SpinWin.this.getApplicationContext() ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
                {
                    @Override
                    public void adReceived(AppLovinAd ad)
                    {
                        loadedAd=ad;
                        isItLoaded=true;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode)
                    {
                        isItLoaded=false;
                    }
                } );
            }
        });
        // A video interstitial also starts a reload when playback ends, in addition to the reload
        // on hide.
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {

            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                AppLovinSdk.getInstance( SpinWin.this.getApplicationContext() ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
                {
                    @Override
                    public void adReceived(AppLovinAd ad)
                    {
                        loadedAd=ad;
                        isItLoaded=true;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode)
                    {
                        isItLoaded=false;
                    }
                } );
            }
        });
        // First interstitial load; until it succeeds isItLoaded stays false, and the dialog shows
        // no interstitial.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                loadedAd=ad;
                isItLoaded=true;
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                isItLoaded=false;
            }
        } );
        // Remaining spins are the daily limit minus today's count; with a limit of 10 and 3 used,
        // the label shows 7.
        remainText.setText(Integer.toString(AdActivity.spinCountDay-AdActivity.spinCount));
        // Each slot's text is parsed as its point prize when the wheel stops, so every text must
        // be an integer string. The wheel reports a 1-based index, so index k maps to
        // data.get(k-1); index 5 is "50".
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.text = "0";
        luckyItem.icon = R.drawable.ic_action_name;
        luckyItem.color = 0xfffff3e0;
        data.add(luckyItem);
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "3";
        luckyItem1.icon = R.drawable.ic_action_name;
        luckyItem1.color = 0xffffe0b2;
        data.add(luckyItem1);
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "2";
        luckyItem2.icon = R.drawable.ic_action_name;
        luckyItem2.color = 0xffffcc80;
        data.add(luckyItem2);
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "5";
        luckyItem3.icon = R.drawable.ic_action_name;
        luckyItem3.color = 0xfffff3e0;
        data.add(luckyItem3);
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "50";
        luckyItem4.icon = R.drawable.ic_action_name;
        luckyItem4.color = 0xffffe0b2;
        data.add(luckyItem4);
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "7";
        luckyItem5.icon = R.drawable.ic_action_name;
        luckyItem5.color = 0xffffcc80;
        data.add(luckyItem5);
        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "4";
        luckyItem6.icon = R.drawable.ic_action_name;
        luckyItem6.color = 0xfffff3e0;
        data.add(luckyItem6);
        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "6";
        luckyItem7.icon = R.drawable.ic_action_name;
        luckyItem7.color = 0xffffe0b2;
        data.add(luckyItem7);
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "10";
        luckyItem8.icon = R.drawable.ic_action_name;
        luckyItem8.color = 0xffffcc80;
        data.add(luckyItem8);
        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "1";
        luckyItem9.icon = R.drawable.ic_action_name;
        luckyItem9.color = 0xffffe0b2;
        data.add(luckyItem9);

        LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        luckyWheelView.setData(data);

// Set the rotation count of the wheel
        luckyWheelView.setRound(getRandomRound());

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInternet())
                    return;
                // The count is raised and saved as soon as the spin starts, before the prize
                // lands, so leaving mid-spin still uses up that spin.
                if(AdActivity.spinCountDay-AdActivity.spinCount>0){
                    // target index starts at 1, not 0
                    int i=getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(i);
                    AdActivity.spinCount++;
                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(spinCountToday,AdActivity.spinCount).apply();
                }
                else{
                    Toast.makeText(SpinWin.this,
                            "Limit Reached!! Try again tomorrow.",Toast.LENGTH_SHORT).show();
                }


            }
        });
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                if (SpinWinActivityWeakRef.get() != null && !SpinWinActivityWeakRef.get().isFinishing()) {
                    Log.d("SpinWin", "LuckyRoundItemSelected: " + index);
                    Log.d("SpinWin", "LuckyRoundItemSelected: " + data.get(index - 1));
                    // Trace: a stop at index 5 reads data.get(4), parses "50", and adds 50 to the
                    // score; text that is not an integer would throw NumberFormatException.
                    int num = Integer.parseInt(data.get(index - 1).text);
                    AdActivity.score += num;
                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("pointsRokda", AdActivity.score).apply();
                    String text;
                    String title;
                    // A 0 slot leaves the score as it was and shows the "Try again!!" dialog
                    // instead of a win.
                    if (num != 0) {
                        text = num + " points won!!" + "\n" + "Play more to win more.";
                        title = "Congratulations";
                    } else {
                        text = "Try again!!";
                        title = "Uh-Oh";
                    }
                    if (SpinWinActivityWeakRef.get() != null && !SpinWinActivityWeakRef.get().isFinishing())
                        new AlertDialog.Builder(SpinWin.this).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                remainText.setText(Integer.toString(AdActivity.spinCountDay - AdActivity.spinCount));
                                // The ternary tests the loaded flag of the ad kind that
                                // interstitialshow selects: true needs isItLoaded, false needs
                                // isVideoLoaded. When that flag is false, nothing is shown and no
                                // load is started here.
                                if (AdActivity.interstitialshow ? isItLoaded : isVideoLoaded) {
                                    if (AdActivity.interstitialshow) {
                                        interstitialAd.showAndRender(loadedAd);
                                    } else {
                                        showVideoAd();

                                    }
                                }

                            }
                        }).setTitle(title).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same steps as the cancel path, so tapping OK and dismissing the
                                // dialog both end the same way.
                                remainText.setText(Integer.toString(AdActivity.spinCountDay - AdActivity.spinCount));
                                if (AdActivity.interstitialshow ? isItLoaded : isVideoLoaded) {
                                    if (AdActivity.interstitialshow) {
                                        interstitialAd.showAndRender(loadedAd);
                                    } else {
                                        showVideoAd();
                                    }
                                }


                            }
                        })
                                .setMessage(text).show();
                }
            }

            ;


        });
        // The select_content event is logged each time this screen is created past the network
        // check.
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Using Spin");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "On Spin Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


    }

    // Mostly picks one of the first four slots and never lands on slot 5
    private int getRandomIndex() {
        Random rand = new Random();
        // Trace: sta values 0 to 6 (70%) give slots 1 to 4 evenly. Otherwise t is uniform over 1
        // to 10, and a 5 is rerolled into 1 to 4. Slots 1 to 4 each get 0.175 + 0.3 × 0.125 =
        // 0.2125, and slots 6 to 10 each get 0.03.
        int sta = rand.nextInt(10);
        if(sta<7)
            return rand.nextInt(4)+1;
        int t=rand.nextInt(data.size())+1;
        if(t!=5)
            return t;
        return new Random().nextInt(4)+1;
    }
    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(5) + 3;
    }
}
