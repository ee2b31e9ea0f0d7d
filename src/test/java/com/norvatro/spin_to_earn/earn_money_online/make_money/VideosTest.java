package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.spin_to_earn.earn_money_online.make_money.database.DatabaseHandler;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 26-29: CategoriesActivity's latest, trending and favourites lists and the video card. */
public class VideosTest extends AppTest {
    private CategoriesActivity open(String callfrom) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CategoriesActivity a = start(CategoriesActivity.class,
                new Intent().putExtra("tableName", "Funny").putExtra("callfrom", callfrom));
        until(() -> rv(a).getAdapter() != null);
        return a;
    }

    private static RecyclerView rv(CategoriesActivity a) {
        return a.findViewById(R.id.rv);
    }

    /** Scrolls to position p and returns the card shown there once it shows a video (not the loading row). */
    private static View card(CategoriesActivity a, int p) throws Exception {
        View[] card = new View[1];
        until(() -> {
            rv(a).scrollToPosition(p);
            idle();
            RecyclerView.ViewHolder h = rv(a).findViewHolderForAdapterPosition(p);
            return h != null && (card[0] = h.itemView).findViewById(R.id.textHeader).getVisibility() == View.VISIBLE;
        });
        return card[0];
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static ParseObject row(String youtubeId) throws Exception {
        return ParseQuery.getQuery("Funny").whereEqualTo("YoutubeID", youtubeId).getFirst();
    }

    private List<String> liked() {
        return new DatabaseHandler(app).returnLikedVideos();
    }

    /** Lets the app find the video table's rows, or has the server refuse it (error 119). */
    private static void findable(boolean yes) throws Exception {
        rest("PUT", "schemas/Funny", null, "{\"classLevelPermissions\":{\"find\":{" + (yes ? "\"*\":true" : "")
                + "},\"get\":{\"*\":true},\"count\":{\"*\":true},\"create\":{\"*\":true},\"update\":{\"*\":true},"
                + "\"delete\":{\"*\":true},\"addField\":{\"*\":true},\"protectedFields\":{\"*\":[]}}}");
    }

    /** Job 26 and issue 7 (3): pages of 10 by SerialNo desc, the next ones in order after the first on scroll. */
    @Test
    public void latestVideosLoadOlderPagesInOrderOnScroll() throws Exception {
        CategoriesActivity a = open(null);
        assertEquals(10, rv(a).getAdapter().getItemCount());
        List<Integer> pastEnd = new ArrayList<>(); // how far each announced insertion ends past the list's end
        rv(a).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                pastEnd.add(start + count - rv(a).getAdapter().getItemCount());
            }
        });
        for (int p = 0; p < 25; p++) assertEquals("Video " + (25 - p), text(card(a, p), R.id.textHeader));
        rv(a).scrollBy(0, 5000);
        idle();
        assertEquals(25, rv(a).getAdapter().getItemCount()); // no loading row left, nothing older to load
        assertEquals(List.of(0, 0, 0, 0), pastEnd); // loading row and page, twice, each appended at the end
    }

    /**
     * A first page that the server refuses opens the server message; a refused next page drops its
     * loading row, and a later scroll loads it.
     */
    @Test
    public void refusedQueriesOpenServerMessageOrLoadThePageLater() throws Exception {
        findable(false);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            CategoriesActivity closed = start(CategoriesActivity.class, new Intent().putExtra("tableName", "Funny"));
            Intent i = next(closed);
            assertEquals(InternetActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("server", i.getStringExtra("from"));
            assertTrue(closed.isFinishing());

            findable(true);
            CategoriesActivity a = open(null);
            int[] removed = {0};
            rv(a).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int start, int count) {
                    removed[0] += count;
                }
            });
            findable(false);
            rv(a).scrollBy(0, 5000);
            until(() -> removed[0] == 1); // the loading row, once the page is refused
            assertEquals(10, rv(a).getAdapter().getItemCount());
            findable(true);
            until(() -> {
                rv(a).scrollBy(0, -100);
                rv(a).scrollBy(0, 100);
                return rv(a).getAdapter().getItemCount() == 20;
            });
            assertEquals("Video 15", text(card(a, 10), R.id.textHeader));
        } finally {
            findable(true);
        }
    }

    /** Job 27: the 20 most viewed, by Views desc. */
    @Test
    public void trendingListsMostViewedFirst() throws Exception {
        CategoriesActivity a = open("trending");
        assertEquals(20, rv(a).getAdapter().getItemCount());
        int last = Integer.MAX_VALUE;
        for (int p = 0; p < 20; p++) {
            int views = Integer.parseInt(text(card(a, p), R.id.textHeaderLikes).split(" ")[0]);
            assertTrue(views <= last);
            last = views;
        }
    }

    /** Job 29: open (views +1, NativePlayer plays the embed), like/unlike (database and server Likes), share. */
    @Test
    public void videoCardOpensLikesAndShares() throws Exception {
        CategoriesActivity a = open(null);
        View card = card(a, 0);
        String id = "seedVid0025";
        int views = row(id).getInt("Views"), likes = row(id).getInt("Likes");
        assertEquals(views + " views   " + likes + " likes", text(card, R.id.textHeaderLikes));

        card.findViewById(R.id.topPanel).performClick();
        Intent play = next(a);
        assertEquals(NativePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(id, play.getStringExtra("url"));
        assertEquals((views + 1) + " views   " + likes + " likes", text(card, R.id.textHeaderLikes));
        until(() -> row(id).getInt("Views") == views + 1);
        WebView player = start(NativePlayer.class, play).findViewById(R.id.player);
        assertEquals("https://www.youtube.com/embed/" + id, shadowOf(player).getLastLoadedUrl());

        card.findViewById(R.id.image_heart).performClick();
        assertTrue(new DatabaseHandler(app).returnLikedVideos(id));
        assertEquals((views + 1) + " views   " + (likes + 1) + " likes", text(card, R.id.textHeaderLikes));
        until(() -> row(id).getInt("Likes") == likes + 1);
        card.findViewById(R.id.image_heart).performClick();
        assertFalse(new DatabaseHandler(app).returnLikedVideos(id));
        until(() -> row(id).getInt("Likes") == likes);

        card.findViewById(R.id.image_share).performClick();
        Intent chooser = next(a);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("watch?v=" + id));
    }

    /**
     * Job 28 and issue 7 (1): videos liked in the latest list are the favourites; unliking removes the row it
     * shows, also after an earlier removal (A,B,C,D: unlike B, then C); none left says so.
     */
    @Test
    public void favouritesListLikedVideosAndUnlikeRemovesThem() throws Exception {
        CategoriesActivity latest = open(null);
        for (int p = 0; p < 4; p++) card(latest, p).findViewById(R.id.image_heart).performClick();
        until(() -> liked().size() == 4);

        CategoriesActivity fav = open("liked");
        for (int p = 0; p < 4; p++) assertEquals("Video " + (25 - p), text(card(fav, p), R.id.textHeader));
        card(fav, 1).findViewById(R.id.image_heart).performClick();
        View c = card(fav, 1);
        assertEquals("Video 23", text(c, R.id.textHeader));
        c.findViewById(R.id.image_heart).performClick();
        assertEquals(List.of("seedVid0025", "seedVid0022"), liked());
        assertEquals(2, rv(fav).getAdapter().getItemCount());
        assertEquals("Video 22", text(card(fav, 1), R.id.textHeader));

        fav = open("liked");
        assertEquals(View.GONE, fav.findViewById(R.id.noFav).getVisibility());
        for (int p = 1; p >= 0; p--) card(fav, p).findViewById(R.id.image_heart).performClick();
        assertEquals(0, rv(fav).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, open("liked").findViewById(R.id.noFav).getVisibility());
    }

    /** Issue 11: a card bound again after an unlike elsewhere is not liked: a tap likes the video again. */
    @Test
    public void cardBoundAgainAfterUnlikeElsewhereLikesOnTap() throws Exception {
        String id = "seedVid0024";
        int likes = row(id).getInt("Likes");
        CategoriesActivity latest = open(null);
        card(latest, 1).findViewById(R.id.image_heart).performClick();
        until(() -> row(id).getInt("Likes") == likes + 1);
        card(open("liked"), 0).findViewById(R.id.image_heart).performClick();
        until(() -> row(id).getInt("Likes") == likes);

        rv(latest).getAdapter().notifyDataSetChanged();
        card(latest, 1).findViewById(R.id.image_heart).performClick();
        assertEquals(List.of(id), liked());
        until(() -> row(id).getInt("Likes") == likes + 1);
    }
}
