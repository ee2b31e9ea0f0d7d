/*
 * Creates and serves a local SQLite database of videos, images, quotes, categories and a stored
 * version number. createDataBase probes the file at DB_PATH + DB_NAME, deletes it when
 * checkDBUpdate finds a stored version other than 1, and lets SQLiteOpenHelper rebuild it through
 * onCreate. Reads use the helper's getReadableDatabase and writes use openDataBase, which opens
 * the same file directly. Each call closes its handle, either here or inside ImagesManager and
 * QuotesManager, which receive the handle for image, quote and liked-video work.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Image;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Quote;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Video;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHandler";
    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/com.norvatro.spin_to_earn.earn_money_online.make_money/databases/";
    private static String DB_NAME = "store";
    private static String DB_NAME_IMAGE = "store.db";
    private static boolean testing;
    /**
     * Written into app_version by onCreate; checkDBUpdate compares the stored value with the
     * literal 1, so the two must match or every start sees the database as outdated.
     */
    private final int app_version = 1;
    /**
     * Static, so the testing condition can trigger a deletion only once per process.
     */
    private static boolean firstLaunch = true;
    /**
     * Last handle returned by openDataBase, kept so close() can release it; each new call
     * overwrites it.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Keeps a reference of the passed context and derives the databases folder from its files dir.
     */
    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, 1);
        // Swaps the last path segment of the files dir for databases, e.g. /data/user/0/app/files
        // becomes /data/user/0/app/databases/. DB_PATH is static, so the most recently constructed
        // handler sets it for all instances.
        DB_PATH = context.getFilesDir().getPath().substring(0, context.getFilesDir().getPath().lastIndexOf("/")) + "/databases/";
        this.myContext = context;
    }

    /**
     * Deletes the database when it is outdated and creates it again when it is missing.
     * */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();
        // && binds tighter than ||, so this reads (testing && firstLaunch) || checkDBUpdate().
        // checkDBUpdate opens through the helper, and it is only reached when the file already
        // exists.
        if (dbExist && (testing && firstLaunch || checkDBUpdate())) {
            Log.d(TAG, " deleting the file");
            File file = new File(DB_PATH + DB_NAME);
            if (file.exists()) file.delete();
            firstLaunch = false;
            dbExist = false;
        }
        if (!dbExist) {
            Log.d(TAG, "createDataBase: here");
            try {
                copyDataBase();
            } catch (IOException e) {
                Log.d(TAG, "createDataBase: error");
                e.printStackTrace();
                throw new Error("Error copying database");
            }
            // Opening through the helper makes SQLiteOpenHelper create the file at DB_PATH +
            // DB_NAME and its tables in onCreate, since copyDataBase() writes nothing.
            this.getReadableDatabase();
        }
    }

    /**
     * Check if the database already exist to avoid re-creating it every time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // Read-only probe: a missing or unopenable file raises SQLiteException, which leaves
            // checkDB null and makes the result false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        // Nothing is copied; getReadableDatabase() creates the database afterwards.
    }

    /**
     * Opens the database for reading and writing and keeps it so that close() can release it.
     *
     * @throws SQLException
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Each call opens a new read-write connection straight on the file, separate from the
        // helper's own; callers close it when their statement finishes.
        return myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns in the order in which the handler and the managers read them by position.
        db.execSQL("create table videos (_id integer primary key autoincrement, url text, likes integer, views integer, title text)");
        db.execSQL("create table images (_id integer primary key autoincrement, url text, like text, category text)");
        db.execSQL("create table quotes (_id integer primary key autoincrement, quote text, author text, like text, category text)");
        db.execSQL("create table ALL_CATEGORIES (_id integer primary key autoincrement, url text, category_text text, category text)");
        db.execSQL("create table app_version (_id integer primary key autoincrement, ver integer)");
        // The seeded row holds ver 1, which is what lets checkDBUpdate report a fresh database as
        // current.
        db.execSQL("insert into app_version (ver) values (?)", new Object[]{app_version});
    }

    /**
     * Left empty: the helper version stays 1, and outdated data is dropped by createDataBase
     * deleting the file instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Sets likes and views on the videos row whose _id equals s. An error is printed and
     * swallowed, so the caller cannot tell whether the row changed.
     */
    public void updateLikesViews(String s, int likes, int views) {
        SQLiteDatabase db = null;
        try {
            db = openDataBase();
            db.execSQL("update videos set likes='" + likes + "',views='" + views + "' where _id=?", new Object[]{s});
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    /**
     * Returns the url column of every videos row, or an empty list when there are none. If a read
     * fails midway, the rows gathered so far are returned. Closing db closes the helper's shared
     * handle, which the next getReadableDatabase call reopens.
     */
    public List<String> returnLikedVideos() {
        Cursor c = null;
        List<String> ml = null;
        SQLiteDatabase db = null;
        try {
            ml = new ArrayList<>();
            db = getReadableDatabase();
            c = db.rawQuery("SELECT * FROM videos", null);
            if (c.moveToFirst()) {
                do {
                    ml.add(c.getString(1));
                    Log.d(TAG, c.getString(1));
                } while (c.moveToNext());
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return ml;
    }

    /**
     * True when at least one videos row has exactly this url; the loop only logs the matches. Any
     * exception leaves the result false.
     */
    public boolean returnLikedVideos(String url) {
        Cursor c = null;
        boolean ml = false;
        SQLiteDatabase db = null;
        try {

            db = getReadableDatabase();
            c = db.rawQuery("SELECT * FROM videos where url=?", new String[]{url});
            if (c.moveToFirst()) {
                ml = true;
                do {
                    Log.d(TAG, c.getString(1));
                } while (c.moveToNext());
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return ml;
    }



    /**
     * Builds one map per ALL_CATEGORIES row with keys URL, CATEGORY_TEXT and CATEGORY from columns
     * 1 to 3, the order onCreate defines.
     */
    public List<HashMap<String, String>> returnCategories() {
        Cursor c = null;
        List<HashMap<String, String>> ml = null;
        SQLiteDatabase db = null;
        try {
            ml = new ArrayList<>();
            db = getReadableDatabase();
            c = db.rawQuery("SELECT * FROM ALL_CATEGORIES", null);
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("URL", c.getString(1));
                    maps.put("CATEGORY_TEXT", c.getString(2));
                    maps.put("CATEGORY", c.getString(3));
                    ml.add(maps);
                } while (c.moveToNext());
            }


        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return ml;
    }

    /**
     * Overwrites ver on every app_version row. Any value other than 1, say 2, makes the next
     * createDataBase find checkDBUpdate true, delete the file and rebuild it with ver 1.
     */
    public void updateVersion(int ver) {
        SQLiteDatabase db = null;
        try {
            db = openDataBase();
            db.execSQL("update app_version set ver='" + ver + "'");
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * True when the stored version is not 1. The loop keeps the ver of the last row. An empty
     * table leaves i at 0, and a failed query keeps ml at its initial true, so both cases count as
     * outdated.
     */
    public boolean checkDBUpdate() {
        Cursor c = null;
        boolean ml = true;
        SQLiteDatabase db = null;
        int i = 0;
        try {
            db = getReadableDatabase();
            c = db.rawQuery("SELECT * FROM app_version", null);
            if (c.moveToFirst()) {
                do {
                    i = c.getInt(1);
                } while (c.moveToNext());
            }
            ml = i != 1;
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return ml;
    }

    /**
     * The read methods below pass the helper's handle to the managers, which close it after
     * querying.
     */
    public List<Quote> returnQuotes() {
        return QuotesManager.returnQuotes(getReadableDatabase());
    }

    public List<Image> returnImages() {
        return ImagesManager.returnImages(getReadableDatabase());
    }

    public List<Quote> returnLikedQuotes() {
        return QuotesManager.returnLikedQuotes(getReadableDatabase());

    }

    public List<Image> returnLikedImages() {
        return ImagesManager.returnLikedImages(getReadableDatabase());
    }

    public List<Quote> returnCategoryQuotes(String categoryName) {
        return QuotesManager.returnCategoryQuotes(getReadableDatabase(), categoryName);
    }

    public List<Image> returnCategoryImages(String categoryName) {
        return ImagesManager.returnCategoryImages(getReadableDatabase(), categoryName);
    }

    /**
     * The write methods below hand a fresh openDataBase connection to the managers, which close it
     * in their finally blocks; Y marks a like and N clears it.
     */
    public void updateImageLike(String _id) {
        ImagesManager.updateLike(openDataBase(), _id, "Y");
    }
    /**
     * Liking inserts a videos row with these values, so the same url liked twice yields two rows,
     * and unliking removes them all.
     */
    public void updateVideoLike(String url, int likes, int views, String title) {
        ImagesManager.updateVideoLike(openDataBase(), url, likes, views, "Y",title);
    }
    public void updateVideoUnlike(String url) {
        ImagesManager.updateVideoUnlike(openDataBase(), url, "Y");
    }

    public void updateImageDislike(String _id) {
        ImagesManager.updateLike(openDataBase(), _id, "N");
    }

    public void updateQuoteLike(String _id) {
        QuotesManager.updateLike(openDataBase(), _id, "Y");
    }

    public void updateQuoteDislike(String _id) {
        QuotesManager.updateLike(openDataBase(), _id, "N");
    }
    public List<Video> returnLikedVideosNew() {
        return ImagesManager.returnLikedVideos(openDataBase());
    }
}
