/*
 * Reads and updates the quotes table for DatabaseHandler on a handle it passes in, and closes that
 * handle in each method's finally block. Rows map by position to Quote objects, and the like
 * column stores Y or N as a flag.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuotesManager {
    private final static String TABLE = "quotes";
    public static List<Quote> returnQuotes(SQLiteDatabase db) {
        return executeQuery(db,"SELECT * FROM "+TABLE, null);
    }

    public static void updateLike(SQLiteDatabase db, String _id , String value) {
        try {
            // Sets the like column of the quote with this _id; DatabaseHandler passes Y to like
            // and N to clear it.
            db.execSQL("update quotes set like='"+value+"' where _id=?", new Object[]{_id});
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    private static List<Quote> executeQuery(SQLiteDatabase db,String query, String[] args) {
        Cursor c = null;
        List<Quote> ml = null;
            try {
            ml = new ArrayList<>();
            c = db.rawQuery(query, args);
            if (c.moveToFirst()) {
                do {
                    // Columns 0 to 3 are _id, quote, author and like, and the flag is true only
                    // for a non-null Y. On a failed read, the rows gathered so far are returned.
                    ml.add(new Quote(c.getString(0), c.getString(1), c.getString(2), c.getString(3)!=null && c.getString(3).intern() == "Y".intern()));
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

    public static List<Quote> returnLikedQuotes(SQLiteDatabase db) {
        return executeQuery(db,"SELECT * FROM "+TABLE+" WHERE LIKE='Y'", null);
    }

    public static List<Quote> returnCategoryQuotes(SQLiteDatabase db, String categoryName) {
        return executeQuery(db,"SELECT * FROM "+TABLE+" WHERE CATEGORY=?", new String[]{categoryName});
    }

}
