/*
 * Exercises storage and helpers outside the screens: DatabaseHandler's tables, two classes from
 * the pollfish library run as AsyncTasks, and EndlessRecyclerViewScrollListener. The database
 * tests build a handler on the test app and seed rows either through its methods or with raw SQL
 * on its writable database. The task tests start each task and poll its status, or the view's
 * shadow, until the work is done. The scroll test lays a RecyclerView out by hand and records
 * which pages the listener requests as the item count grows and shrinks.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.spin_to_earn.earn_money_online.make_money.database.DatabaseHandler;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Video;
import com.norvatro.spin_to_earn.earn_money_online.make_money.view.EndlessRecyclerViewScrollListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalDataTest extends AppTest {
    @Test
    public void databaseKeepsItsRowsWhileVersionIsOneAndRebuildsOtherwise() throws Exception {
        DatabaseHandler db = new DatabaseHandler(app);
        db.createDataBase();
        db.updateVideoLike("u1", 3, 40, "T1");
        // A second createDataBase while the version is still 1 must keep the liked row u1.
        db.createDataBase();
        assertTrue(db.returnLikedVideos("u1"));
        assertEquals(List.of("u1"), db.returnLikedVideos());
        // Addressed by "1" rather than "u1"; the first liked video then reports the new likes and
        // views, 4 and 41.
        db.updateLikesViews("1", 4, 41);
        Video v = db.returnLikedVideosNew().get(0);
        assertEquals("T1", v.getTitle());
        assertEquals(4, v.getLikes());
        assertEquals(41, v.getViews());
        db.updateVideoUnlike("u1");
        assertFalse(db.returnLikedVideos("u1"));

        db.updateVideoLike("u2", 0, 0, "T2");
        // Moving the stored version to 2 makes the next createDataBase rebuild, so u2 is gone
        // afterwards.
        db.updateVersion(2);
        db.createDataBase();
        assertFalse(db.returnLikedVideos("u2"));
        assertFalse(db.checkDBUpdate());
    }

    @Test
    public void quotesImagesAndCategoriesReadTheirTables() throws Exception {
        DatabaseHandler db = new DatabaseHandler(app);
        db.createDataBase();
        SQLiteDatabase w = db.getWritableDatabase();
        // Each returned count below equals exactly what is inserted here: c1 holds 2 of the 3
        // images, and c2 holds 1 of the 2 quotes.
        w.execSQL("insert into quotes (quote, author, like, category) values ('q1','a','N','c1'), ('q2','b','N','c2')");
        w.execSQL("insert into images (url, like, category) values ('i1','N','c1'), ('i2','N','c1'), ('i3','N','c2')");
        w.execSQL("insert into ALL_CATEGORIES (url, category_text, category) values ('x','Funny','c1')");
        w.close();
        assertEquals(2, db.returnQuotes().size());
        assertEquals(1, db.returnCategoryQuotes("c2").size());
        assertEquals(3, db.returnImages().size());
        assertEquals(2, db.returnCategoryImages("c1").size());
        // Every row is inserted with like 'N', so nothing starts out liked.
        assertEquals(0, db.returnLikedQuotes().size() + db.returnLikedImages().size());
        db.updateQuoteLike("2");
        db.updateImageLike("1");
        db.updateImageLike("3");
        assertEquals(1, db.returnLikedQuotes().size());
        assertEquals(2, db.returnLikedImages().size());
        db.updateQuoteDislike("2");
        db.updateImageDislike("3");
        assertEquals(0, db.returnLikedQuotes().size());
        assertEquals(1, db.returnLikedImages().size());
        // Category maps are keyed by upper-case column names.
        HashMap<String, String> c = db.returnCategories().get(0);
        assertEquals(List.of("x", "Funny", "c1"), List.of(c.get("URL"), c.get("CATEGORY_TEXT"), c.get("CATEGORY")));
    }

    @Test
    public void pollfishQueueTaskDeletesItsFileAndReportsOnlyAnEmptyQueue() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File q = new File(app.getCacheDir(), "pollfish_queue");
        q.mkdirs();
        new File(q, "f1").createNewFile();
        new File(q, "f2").createNewFile();
        // A one-element array lets the callback lambda change the count.
        int[] calls = {0};
        for (String name : new String[]{"f1", "f2"}) {
            // Each task gets the file name, an activity and the callback, and its status is polled
            // until it has finished.
            AsyncTask<?, ?, ?> t = new com.pollfish.a.b(name, a, () -> calls[0]++).execute();
            until(() -> t.getStatus() == AsyncTask.Status.FINISHED);
            assertFalse(new File(q, name).exists());
            // After f1 the callback has not run; after f2, with both files gone, it has run once.
            assertEquals(name.equals("f2") ? 1 : 0, calls[0]);
        }
    }

    @Test
    public void pollfishTemplateFillsPlaceholdersLiterallyAndLoadsTheWebView() throws Exception {
        com.pollfish.e.b web = new com.pollfish.e.b(app);
        HashMap<String, String> values = new HashMap<>();
        // The keys contain regex metacharacters and the values a dollar sign and a backslash, so
        // the expected page matches only a literal replacement of every occurrence; {price}
        // appears twice and both become $1.50.
        values.put("{price}", "$1.50");
        values.put("[name]", "a\\b");
        new com.pollfish.a.h("<p>{price} [name] {price}</p>", values, web, "data/t").execute();
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>$1.50 a\\b $1.50</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The base URL is the given path under the file scheme.
        assertEquals("file:///data/t", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void scrollListenerLoadsOncePerGrowthNearTheEndAndRestartsAfterAShrink() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        // The count sits in an array so the adapter and the test share it; items are 100 px tall
        // in a 400 px list, about four rows on screen.
        int[] count = {20};
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(a);
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(v) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
            public int getItemCount() { return count[0]; }
        });
        LinearLayoutManager lm = new LinearLayoutManager(a);
        rv.setLayoutManager(lm);
        List<Integer> pages = new ArrayList<>();
        rv.addOnScrollListener(new EndlessRecyclerViewScrollListener(lm) {
            public void onLoadMore(int page, int total, RecyclerView view) { pages.add(page); }
        });
        a.setContentView(rv, new ViewGroup.LayoutParams(-1, 400));
        idle();
        // With 20 items, last visible 15 requests nothing and 16 requests page 1, so the trigger
        // lies between them; 19 adds nothing while the count has not grown.
        scroll(rv, 15);
        assertEquals(List.of(), pages);
        scroll(rv, 16);
        scroll(rv, 19);
        assertEquals(List.of(1), pages);
        // Growing to 30 moves the trigger by the same 10: 24 stays quiet and 29 requests page 2.
        count[0] = 30;
        rv.getAdapter().notifyDataSetChanged();
        scroll(rv, 24);
        assertEquals(List.of(1), pages);
        scroll(rv, 29);
        assertEquals(List.of(1, 2), pages);
        // After shrinking to 10 and growing to 12, the scrolls to 9 and 11 together add exactly
        // one request, for page 1 again rather than 3.
        count[0] = 10;
        rv.getAdapter().notifyDataSetChanged();
        scroll(rv, 9);
        count[0] = 12;
        rv.getAdapter().notifyDataSetChanged();
        scroll(rv, 11);
        assertEquals(List.of(1, 2, 1), pages);
    }

    private static void scroll(RecyclerView rv, int last) {
        // Measuring and laying out by hand at 320 by 400 applies the pending scroll without a
        // frame; the assertion confirms the requested item is the last visible one, which the
        // listener's checks depend on.
        rv.scrollToPosition(last);
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        assertEquals(last, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
    }
}
