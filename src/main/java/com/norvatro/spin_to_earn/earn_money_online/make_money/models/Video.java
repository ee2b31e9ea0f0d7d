/*
 * Holds one video entry: a YouTube video id kept in url, a title, a serial number, view and like
 * counts, and whether the user liked it. getThumbURL builds the thumbnail address from the same
 * id.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.models;

public class Video {
    private String url, title;
    private int serial, views, likes;
    private boolean liked;

    public Video(String url, String title, int serial) {
        this.url = url;
        this.title = title;
        this.serial = serial;
    }

    // a stored favourite has no server serial; 0 would mark it as the loading row
    public Video(String url, String title, int views, int likes, boolean liked) {
        // Passes serial -1 to the first constructor, then fills the counts and the liked flag,
        // which the first constructor leaves at 0 and false.
        this(url, title, -1);
        this.views = views;
        this.likes = likes;
        this.liked = liked;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getSerial() {
        return serial;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getThumbURL() {
        return "https://img.youtube.com/vi/" + url + "/0.jpg";
    }
}
