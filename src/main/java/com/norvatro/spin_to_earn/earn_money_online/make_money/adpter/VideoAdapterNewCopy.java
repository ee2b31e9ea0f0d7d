/*
 * Binds Video rows into cards, each showing a thumbnail, a title, a line with view and like
 * counts, a heart and a share button. Each bind reads the liked flag from the local
 * DatabaseHandler, loads the thumbnail through the ImageLoader singleton and sets up three click
 * listeners. Tapping the thumbnail raises the view count locally and on the Parse row whose
 * YoutubeID equals the video's url, then opens NativePlayer with that url. Tapping the heart flips
 * the liked state in the holder, the local database and the Parse Likes field. When launchButton
 * equals "liked", the counts are hidden and unliking a video removes its row from the list.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.spin_to_earn.earn_money_online.make_money.CategoriesActivity;
import com.norvatro.spin_to_earn.earn_money_online.make_money.NativePlayer;
import com.norvatro.spin_to_earn.earn_money_online.make_money.R;
import com.norvatro.spin_to_earn.earn_money_online.make_money.database.DatabaseHandler;
import com.norvatro.spin_to_earn.earn_money_online.make_money.models.Video;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * The videos list is held by reference and changed in place: view and like counts, the liked flag
 * and, on the favourites screen, row removals all write into it.
 */
public class VideoAdapterNewCopy extends RecyclerView.Adapter<VideoAdapterNewCopy.ImageViewHolder> {

    /**
     * One Toast is shared by all rows, and each new heart tap cancels the previous one, so only
     * the latest message shows.
     */
    Toast toast;
    List<Video> videos;
    /**
     * Compared against "liked" to switch to favourites mode, in which counts are hidden and
     * unliked rows are removed.
     */
    String launchButton;
    CategoriesActivity categoriesActivity;
    /**
     * Name of the Parse class searched for the row whose YoutubeID equals a video's url.
     */
    String subTableName;


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public VideoAdapterNewCopy(List<Video> videos, String launchButton,CategoriesActivity categoriesActivity,String subTableName) {
        this.videos = videos;
        this.launchButton = launchButton;
        // Stable ids come from getItemId, which hashes each video's url.
        setHasStableIds(true);
        this.categoriesActivity = categoriesActivity;
        this.subTableName=subTableName;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The view type argument is not used here, so every position inflates the same layout.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.imageview_activity, viewGroup, false);

        return new ImageViewHolder(v);
    }

    private static final String TAG = "ImagesAdapter";

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        // a serial of 0 marks a placeholder row that only shows the progress bar
        if(videos.get(position).getSerial()== 0){
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.textHeader.setVisibility(View.GONE);
            holder.textHeaderLikes.setVisibility(View.GONE);
            holder.likeImg.setVisibility(View.GONE);
            holder.shareImg.setVisibility(View.GONE);

        }
        else{
            holder.mProgressBar.setVisibility(View.INVISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            holder.textHeader.setVisibility(View.VISIBLE);
            holder.textHeaderLikes.setVisibility(View.VISIBLE);
            holder.likeImg.setVisibility(View.VISIBLE);
            holder.shareImg.setVisibility(View.VISIBLE);



            DatabaseHandler db = new DatabaseHandler(holder.mContext);
            // The liked flag is read from the local database on every bind and overwrites whatever
            // the Video held, so the heart reflects this device's own favourites.
            boolean liked = db.returnLikedVideos(videos.get(position).getUrl());

            videos.get(position).setLiked(liked);
            holder.textHeader.setText(videos.get(position).getTitle());
            // Calling intern() on both sides makes the reference comparison act as a content
            // comparison, so this is true whenever launchButton is not "liked". A null
            // launchButton would throw here. For example, 120 views and 4 likes show as "120 views
            // 4 likes".
            if (launchButton.intern() != "liked".intern())
                holder.textHeaderLikes.setText(videos.get(position).getViews() + " views   " + videos.get(position).getLikes() + " likes");
            else
                holder.textHeaderLikes.setVisibility(View.GONE);

            // The listener keeps the progress bar shown only while the thumbnail loads, and each
            // of the three outcomes hides it. The null checks cover a layout without R.id.bar.
            ImageLoader.getInstance().displayImage(videos.get(position).getThumbURL(), holder.img, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    if (holder.mProgressBar != null) {
                        holder.mProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    if (holder.mProgressBar != null) {
                        holder.mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (holder.mProgressBar != null) {
                        holder.mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if (holder.mProgressBar != null) {
                        holder.mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
            // The VideoView in the card is hidden on every bind, so only the thumbnail image is
            // shown.
            holder.topvideos.setVisibility(View.GONE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The remote update runs in the background and does not hold up opening the
                    // player. If no row matches or the query fails, e is set and nothing is saved,
                    // but the local count below is still raised.
                    ParseQuery<ParseObject> query = ParseQuery.getQuery(subTableName);
                    query.whereEqualTo("YoutubeID",videos.get(position).getUrl());
                    query.getFirstInBackground(new GetCallback<ParseObject>() {
                        public void done(ParseObject object, ParseException e) {
                            if (e == null){
                                // the server adds one to its own count, so that views at the same time all count
                                object.increment("Views");
                                object.saveInBackground();

                            }
                        }
                    });


                    // The local count rises at once, for example from 120 to 121 views, without
                    // waiting for the server.
                    if (launchButton.intern() != "liked".intern()) {
                        videos.get(position).setViews(videos.get(position).getViews() + 1);
                        holder.textHeaderLikes.setText(videos.get(position).getViews() + " views   " + videos.get(position).getLikes() + " likes");
                    }

                    Bundle bundle = new Bundle();
                    // The player receives only the url, under the key "url".
                    bundle.putString("url", videos.get(position).getUrl());
                    Intent myIntent = new Intent(view.getContext(), NativePlayer.class);
                    myIntent.putExtras(bundle);
                    view.getContext().startActivity(myIntent);

                }

            });

            // holder.like and the heart follow the bound video, also on a reused card.
            holder.like = videos.get(position).isLiked();
            holder.likeImg.setImageDrawable(holder.likeImg.getResources().getDrawable(holder.like ? R.drawable.ic_heart_red_fill : R.drawable.ic_heart_border));

            holder.likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's like flag, not the Video, decides whether this tap likes or
                    // unlikes.
                    if (!holder.like) {


                        if (toast != null)
                            toast.cancel();
                        toast = Toast.makeText(view.getContext(), "Added to Favourites", Toast.LENGTH_SHORT);
                        toast.show();

                        holder.likeImg.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.ic_heart_red_fill));
                        holder.like = true;
                        if (launchButton.intern() != "liked".intern()) {
                            videos.get(position).setLikes(videos.get(position).getLikes() + 1);
                            holder.textHeaderLikes.setText(videos.get(position).getViews() + " views   " + videos.get(position).getLikes() + " likes");

                        }
                        DatabaseHandler db = new DatabaseHandler(view.getContext());
                        // The local record gets the like count that was already raised, for
                        // example 4 becoming 5, together with the current views and title. On the
                        // favourites screen the count is passed unchanged.
                        db.updateVideoLike(videos.get(position).getUrl(), videos.get(position).getLikes(), videos.get(position).getViews(), videos.get(position).getTitle());


                        ParseQuery<ParseObject> query = ParseQuery.getQuery(subTableName);
                        query.whereEqualTo("YoutubeID",videos.get(position).getUrl());
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                if (e == null){
                                    object.increment("Likes");
                                    object.saveInBackground();

                                }
                            }
                        });
                    } else {

                        // Unliking mirrors the like branch, except that the local record is
                        // removed by url instead of updated, and no toast is shown.
                        holder.likeImg.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.ic_heart_border));
                        holder.like = false;
                        if (launchButton.intern() != "liked".intern()) {
                            videos.get(position).setLikes(videos.get(position).getLikes() - 1);
                            holder.textHeaderLikes.setText(videos.get(position).getViews() + " views   " + videos.get(position).getLikes() + " likes");

                        }
                        final DatabaseHandler db = new DatabaseHandler(view.getContext());
                        db.updateVideoUnlike(videos.get(position).getUrl());

                        ParseQuery<ParseObject> query = ParseQuery.getQuery(subTableName);

                        query.whereEqualTo("YoutubeID",videos.get(position).getUrl());
                        query.getFirstInBackground(new GetCallback<ParseObject>() {
                            public void done(ParseObject object, ParseException e) {
                                if (e == null){
                                    // A row without a Likes field is given 0 instead of being
                                    // decremented.
                                    if (object.containsKey("Likes"))
                                        object.increment("Likes", -1);
                                    else
                                        object.put("Likes",0);
                                    object.saveInBackground();

                                }
                            }
                        });

                        // on the favourites list an unliked video is dropped from the list
                        if (launchButton.intern() == "liked".intern()) {
                            // Removing the item shifts every later Video down one index, so every
                            // row is bound again and its listeners take their new position.
                            videos.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            holder.shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // getUrl is used as the YouTube video id here, the same value that is matched
                    // against the YoutubeID column in the queries above.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + videos.get(position).getUrl() + "\nTo watch more interesting videos download this app:\nhttps://play.google.com/store/apps/details?id=com.norvatro.spin_to_earn.earn_money_online.make_money");
                    shareIntent.setType("text/plain");
                    view.getContext().startActivity(Intent.createChooser(shareIntent, "Share Using"));
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same position, and onCreateViewHolder never sees a type it must tell apart.
            return position;
    }


    @Override
    public long getItemId(int position) {
        // stable: the video's own id, not its place in the list
        return videos.get(position).getUrl().hashCode();
    }

    /**
     * Holds the card's views, looked up once by id so that binding does not search the layout
     * again. The like field mirrors the heart that is shown and is the value the heart click
     * toggles.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView img, likeImg, shareImg, shareWImg,downloadImg;
        boolean like = false;
        TextView textHeader, textHeaderLikes;
        ProgressBar mProgressBar;
        CardView cv;
        /**
         * This is the context of the inflated item view, used to open the DatabaseHandler during
         * bind.
         */
        Context mContext;
        VideoView topvideos;

        ImageViewHolder(View v) {
            super(v);

            cv = v.findViewById(R.id.cv);
            img = v.findViewById(R.id.topPanel);
            mProgressBar = v.findViewById(R.id.bar);
            textHeader = v.findViewById(R.id.textHeader);
            likeImg = v.findViewById(R.id.image_heart);
            shareImg = v.findViewById(R.id.image_share);
            textHeaderLikes = v.findViewById(R.id.textHeaderLikes);
            mContext = v.getContext();
            topvideos=v.findViewById(R.id.topvideos);
        }
    }
}
