/*
 * Shows a vertical list of videos, read either from a Parse table named by the tableName extra
 * (default Funny) or from the local liked-videos database. The callfrom extra picks the mode:
 * home, trending or liked. On API 23 and above, setup waits until WRITE_EXTERNAL_STORAGE is
 * granted; startInitialization then wires the list, picks the mode and loads the first data. Home
 * pages backwards by SerialNo, ten rows at a time, and shows a placeholder row while a page loads.
 * Trending loads up to twenty rows by views once, and liked reads the database once. The list,
 * lastSerial and videoAdapterNew are shared by the loaders and the adapter.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.spin_to_earn.earn_money_online.make_money.adpter.VideoAdapterNewCopy;
import com.norvatro.spin_to_earn.earn_money_online.make_money.database.DatabaseHandler;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Video;
import com.norvatro.spin_to_earn.earn_money_online.make_money.view.EndlessRecyclerViewScrollListener;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends AppCompatActivity {

    private static final String TAG = "CategoriesActivity";
    private static final int ACTIVITY_NUM = 1;
    private Context mContext = CategoriesActivity.this;

    private ViewPager mViewPager;
    private RelativeLayout mRelativeLayout;
    /**
     * Page size for home; trending asks for twice this.
     */
    private static final int fetchSize = 10;

    ProgressBar progressBar;

    String launchButton;
    Bundle extras;

    SharedPreferences sharedPreferences;
    Boolean ratingGiven;

    /**
     * 1 for home, 2 for trending, 3 for liked, set in startInitialization.
     */
    public static int currentFragment = 1;

    VideoAdapterNewCopy videoAdapterNew;

    ArrayList<Video> list;

    ArrayList<Video> rl;

    private RecyclerView rv;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * SerialNo of the last valid row loaded, used as the exclusive upper bound for the next home
     * page; -1 until the first page arrives.
     */
    private int lastSerial = -1;
    private String subTableName;

    public static int Version;
    /**
     * Request code 1 matches the request made in onCreate. If the permission is refused,
     * startInitialization never runs, so the list, the progress bar and the adapter stay unset.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startInitialization();


                }
            }
        }

    }

    /**
     * Order matters. The database is prepared before a liked list is read, the RecyclerView is
     * wired before gridSetup can attach an adapter, and launchButton is decided before setIcon and
     * gridSetup branch on it.
     */
    private void startInitialization() {
        initializeDatabase();
        mViewPager = findViewById(R.id.container);
        mRelativeLayout = findViewById(R.id.topView);
        progressBar = findViewById(R.id.bar);
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        ratingGiven = sharedPreferences.getBoolean("RatingGiven", false);
        setupLayoutManager();
        extras = getIntent().getExtras();
        if(extras != null && extras.getString("callfrom") != null) {
            launchButton = extras.getString("callfrom");
        }
        else{
            launchButton = "home";
        }
        currentFragment = 1;
        // intern() returns the canonical instance of each string, so == compares contents here the
        // way equals would. Any other callfrom value keeps fragment 1 and matches none of the mode
        // branches in setIcon or gridSetup.
        if(launchButton.intern() == "trending".intern()){
            currentFragment = 2;
        }
        else if(launchButton.intern() == "liked".intern()){
            currentFragment = 3;
        }
        Log.d(TAG, "startInitialization: "+launchButton+ "  : " +currentFragment);

        setIcon();

        gridSetup();


    }

    /**
     * An IOException from createDataBase is rethrown as an Error, which ends the app rather than
     * continuing without the database.
     */
    public void initializeDatabase(){
        DatabaseHandler db = new DatabaseHandler(this);

        try {

            db.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        // getExtras() must be non-null, because tableName is read before anything else.
        subTableName = getIntent().getExtras().getString("tableName","Funny");

        // Below API 23 the permission is granted at install time, so setup starts at once.
        if (Build.VERSION.SDK_INT < 23) {
            startInitialization();

        }
        else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
            else {
                startInitialization();

            }
        }
    }


    private void setupLayoutManager(){

        rv = findViewById(R.id.rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(linearLayoutManager);

        rv.setHasFixedSize(true);
        // Only home mode pages; trending and liked show a single batch.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
               if(launchButton.intern() == "home".intern()) {
                   loadNextData(view);

               }
            }
        };
        rv.addOnScrollListener(scrollListener);

    }

    /**
     * Returns early when lastSerial is below 2 and when the last row has serial 0. Below 2, either
     * no page has arrived yet or no row can satisfy SerialNo below it and at least 1. Serial 0
     * marks the placeholder of a page still loading.
     */
    private void loadNextData(RecyclerView view){

        if(lastSerial < 2)
            return;
        if(list.get(list.size()-1).getSerial() == 0){
            return;
        }
        ArrayList<Video> listVideo =new ArrayList<>();
        // The placeholder row with serial 0 marks a load in progress. Its insert notice is posted
        // so the adapter change runs after the current scroll callback rather than inside it.
        list.add(new Video("","",0));
        view.post(new Runnable() {
            public void run() {
                videoAdapterNew.notifyItemRangeInserted(videoAdapterNew
                                .getItemCount() - 1,
                        1);
            }
        });

        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                subTableName);

        // Example: a first page of serials 50 down to 41 leaves lastSerial at 41, so this query
        // asks for 40 down to 31.
        query.whereLessThan("SerialNo",lastSerial);
        query.whereGreaterThanOrEqualTo("SerialNo",1);
        query.orderByDescending("SerialNo");
        query.setLimit(fetchSize);


        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                if (e == null) {
                    for (int i = 0; i < objects.size(); i++) {
                        if(objects.get(i).containsKey("YoutubeID") && objects.get(i).containsKey("Title") ){
                            Video video = new Video(objects.get(i).get("YoutubeID").toString(),
                                    objects.get(i).get("Title").toString(),objects.get(i).getInt("SerialNo"));
                            if(objects.get(i).containsKey("Likes")){
                                video.setLikes(objects.get(i).getInt("Likes"));
                            }
                            else{
                                video.setLikes(0);
                            }
                            if(objects.get(i).containsKey("Views")){
                                video.setViews(objects.get(i).getInt("Views"));
                            }
                            else{
                                video.setViews(0);
                            }
                            listVideo.add(video);
                            // lastSerial moves only when the final returned row has both keys;
                            // otherwise the cursor stays where it was.
                            if(i == objects.size() -1){
                                lastSerial = video.getSerial();
                            }
                        }
                    }
                    // replace the loading placeholder with the fetched items
                    list.remove(list.size() - 1);
                    // Positions come from getItemCount() after each list change. With ten rows
                    // plus the placeholder, removal reports position 10, and adding ten rows
                    // reports an insert of ten starting at 10.
                    videoAdapterNew.notifyItemRangeRemoved(
                            videoAdapterNew.getItemCount(), 1);
                    list.addAll(listVideo);
                    videoAdapterNew.notifyItemRangeInserted(videoAdapterNew
                                    .getItemCount() - listVideo.size(),
                            listVideo.size());
                } else {
                    // drop the loading placeholder and re-arm the scroll listener, so that a later scroll asks for the page again
                    list.remove(list.size() - 1);
                    videoAdapterNew.notifyItemRemoved(list.size());
                    scrollListener.resetState();
                }


            }
        });


    }

    private void setupBottomNavigationView(){


    }

    private void checkVersionUpdate() {

    }


    /**
     * The default logo is replaced only for trending and liked; home keeps ic_action_name.
     */
    private void setIcon() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_action_name);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        if(launchButton.intern() == "home".intern()){
            getSupportActionBar().setTitle(" Home");
        }
        else if(launchButton.intern() == "trending".intern()){
            getSupportActionBar().setTitle("Trending");
            getSupportActionBar().setLogo(R.drawable.ic_trending);
        }
        else if(launchButton.intern() == "liked".intern()){
            getSupportActionBar().setTitle(" Favourites");
            getSupportActionBar().setLogo(R.drawable.ic_heart_border);
        }


    }
    /**
     * Returns null in every case; results reach the screen through list and initializeAdapter. In
     * liked mode the database read is synchronous, and the noFav message appears when it returns
     * no rows.
     */
    public ArrayList<Video> gridSetup(){
        if(launchButton.intern() == "home".intern() ||  launchButton.intern() == "trending".intern()){
            fetchParse();
        }
        else if(launchButton.intern() == "liked".intern()){
            DatabaseHandler db = new DatabaseHandler(this);
            list = (ArrayList<Video>)db.returnLikedVideosNew();
            if(list.size()<1){
                TextView errorText = findViewById(R.id.noFav);
                errorText.setVisibility(View.VISIBLE);
            }
            initializeAdapter();

        }
        return null;
    }

    /**
     * Rows with SerialNo below 1 are excluded in both modes. In trending, lastSerial is still set
     * from the final row, but only home paging reads it.
     */
    private void fetchParse() {
        final ArrayList<Video> listVideo =new ArrayList<>();
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
                subTableName);
        query.whereGreaterThanOrEqualTo("SerialNo",1);
        if(launchButton.intern() == "trending".intern()){
            query.orderByDescending("Views");
            query.setLimit(fetchSize*2);
        }
        else {
            query.orderByDescending("SerialNo");
            query.setLimit(fetchSize);
        }


        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                if (e == null) {
                    for (int i = 0; i < objects.size(); i++) {
                        // Rows missing YoutubeID or Title are skipped, and missing Likes or Views
                        // count as 0.
                        if(objects.get(i).containsKey("YoutubeID") && objects.get(i).containsKey("Title") ){
                            Video video = new Video(objects.get(i).get("YoutubeID").toString(),
                                    objects.get(i).get("Title").toString(),objects.get(i).getInt("SerialNo"));
                            if(objects.get(i).containsKey("Likes")){
                                video.setLikes(objects.get(i).getInt("Likes"));
                            }
                            else{
                                video.setLikes(0);
                            }
                            if(objects.get(i).containsKey("Views")){
                                video.setViews(objects.get(i).getInt("Views"));
                            }
                            else{
                                video.setViews(0);
                            }
                            listVideo.add(video);
                            if(i == objects.size() -1){
                                lastSerial = video.getSerial();
                            }
                        }
                    }
                    // The list is replaced and a new adapter built, so this runs once per screen,
                    // not once per page.
                    list = listVideo;
                    initializeAdapter();

                } else {
                    // Any query error leaves this screen for InternetActivity, flagged as a server
                    // failure.
                    Intent nextActivity = new Intent(CategoriesActivity.this, InternetActivity.class);
                    nextActivity.putExtra("from", "server");
                    startActivity(nextActivity);
                    finish();
                }

            }
        });
    }

    /**
     * Hides the progress bar and binds a fresh adapter, which also receives the mode and the table
     * name.
     */
    private void initializeAdapter() {
        progressBar.setVisibility(View.GONE);
        videoAdapterNew = new VideoAdapterNewCopy(list,launchButton, this,subTableName);
        rv.setAdapter(videoAdapterNew);
    }

}
