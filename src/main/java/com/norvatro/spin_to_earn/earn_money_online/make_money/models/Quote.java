/*
 * Holds a quote's text and author with an id and like flag, in package-private fields without
 * accessors.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.models;

public class Quote {
    String quote;
    String author;
    String id;
    boolean like;

    /**
     * Leaves id null and like false.
     */
    public Quote(String quote,String author)  {
        this.quote= quote;
        this.author=author;
    }

    public Quote(String id, String quote, String author, boolean like)  {
        this.id= id;
        this.quote= quote;
        this.author=author;
        this.like=like;
    }




}
