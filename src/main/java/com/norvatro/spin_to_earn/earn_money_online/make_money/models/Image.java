/*
 * Holds an image URL with an id and like flag; the one-argument constructor leaves id null and
 * like false.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.models;

public class Image {
    String imgURL;
    String id;
    boolean like;

    public Image(String imgURL)  {
        this.imgURL= imgURL;
    }

    public Image(String id, String imgURL, boolean like) {
        this.imgURL = imgURL;
        this.id= id;
        this.like= like;
    }




}
