/*
 * Runs the images and videos statements for DatabaseHandler on a database handle it receives, and
 * closes that handle in each method's finally block, so each handle serves one call. Image rows
 * are read by position into Image objects with a Y/N like flag. For videos, a liked video is
 * simply a row, so liking inserts and unliking deletes.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Image;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Video;

import java.util.ArrayList;
import java.util.List;

public class ImagesManager {
    private final static String TABLE = "images";

    public static List<Image> returnImages(SQLiteDatabase db) {
        return executeQuery(db,"SELECT * FROM "+TABLE, null);
    }

    /**
     * Likes and views go in as text; the integer affinity of those columns stores numeric text as
     * integers.
     */
    public static void updateVideoLike(SQLiteDatabase sqLiteDatabase, String url, int likes, int views, String s,String title) {
        try {
            // A like is stored by inserting a videos row; s is not used.
            sqLiteDatabase.execSQL("insert into videos (url,likes,views,title) values (?,?,?,?)",
                    new Object[]{url, String.valueOf(likes), String.valueOf(views), title});
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.close();
        }
    }

    public static void updateVideoUnlike(SQLiteDatabase sqLiteDatabase, String url, String s) {
        try {
            sqLiteDatabase.execSQL("delete from videos where url=?", new Object[]{url});
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.close();
        }
    }
    /**
     * Sets the like column of the image with this _id to value, Y or N as passed by
     * DatabaseHandler; failures are printed, not thrown.
     */
    public static void updateLike(SQLiteDatabase db, String _id , String value) {
        try {
            db.execSQL("update images set like='"+value+"' where _id=?", new Object[]{_id});
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }


    private static List<Image> executeQuery(SQLiteDatabase db,String query, String[] args) {
        Cursor c = null;
        List<Image> ml = null;
        try {
            ml = new ArrayList<>();
            c = db.rawQuery(query, args);
            if (c.moveToFirst()) {
                do {
                    // Columns 0 to 2 are _id, url and like. The flag is true only for a non-null
                    // Y, and comparing interned strings makes == match by content.
                    ml.add(new Image(c.getString(0), c.getString(1), c.getString(2)!=null && c.getString(2).intern() == "Y".intern()));
                } while (c.moveToNext());
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return ml;
    }
    private static List<Video> executeVideoQuery(SQLiteDatabase db,String query) {
        Cursor c = null;
        List<Video> ml = null;
        try {
            ml = new ArrayList<>();
            c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    // Passes url, title, views and likes from columns 1, 4, 3 and 2, with true
                    // since every stored row is a liked video.
                    ml.add(new Video(c.getString(1), c.getString(4), c.getInt(3), c.getInt(2),true));
                } while (c.moveToNext());
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return ml;
    }

    public static List<Video> returnLikedVideos(SQLiteDatabase db) {
        return executeVideoQuery(db,"SELECT * FROM videos");
    }


    public static List<Image> returnLikedImages(SQLiteDatabase db) {
        return executeQuery(db,"SELECT * FROM "+TABLE+" WHERE LIKE='Y'", null);
    }

    /**
     * Exact match on the category column, bound as a parameter.
     */
    public static List<Image> returnCategoryImages(SQLiteDatabase db, String categoryName) {
      return executeQuery(db,"SELECT * FROM "+TABLE+" WHERE CATEGORY=?", new String[]{categoryName});
    }
}
