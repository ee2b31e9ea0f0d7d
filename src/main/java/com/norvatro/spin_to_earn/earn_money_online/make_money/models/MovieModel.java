/*
 * Holds one list entry: title and description text, two image strings, an action with its url, a
 * point count, a showad flag, an image URL and a subTableName. Four constructors fill growing
 * subsets of these fields and leave the rest at Java defaults (null, 0, false). Getters and
 * setters cover every field, so a partly built entry can be completed later.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money.models;

public class MovieModel {
  /**
   * Fields are package-private, so other classes in the models package can read and write them
   * directly, bypassing the accessors.
   */
  String titleText;
  String descriptionText;
  String imageResource1;
  String imageResource2;
  String action;
  String url;
  boolean showad;
  int points;
  String imageURL;
  String subTableName;




    public String getSubTableName() {
        return subTableName;
    }

    public void setSubTableName(String subTableName) {
        this.subTableName = subTableName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowad() {
        return showad;
    }

    public void setShowad(boolean showad) {
        this.showad = showad;
    }

    public int getPoints() {
        return points;
    }

    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
    public void setPoints(int points) {
        this.points = points;
    }



  /**
   * Sets only the title, description and two image fields; action, url, imageURL and subTableName
   * stay null, points 0 and showad false.
   */
  public MovieModel(String titleText, String descriptionText, String imageResource1, String imageResource2)  {
    this.titleText= titleText;
    this.descriptionText=descriptionText;
    this.imageResource1=imageResource1;
    this.imageResource2=imageResource2;

  }

    /**
     * The argument order puts points before showad; imageURL and subTableName stay null.
     */
    public MovieModel(String titleText, String descriptionText, String imageResource1, String imageResource2,String action, String url, int points, boolean showad)  {
        this.titleText= titleText;
        this.descriptionText=descriptionText;
        this.imageResource1=imageResource1;
        this.imageResource2=imageResource2;
        this.action=action;
        this.url=url;
        this.showad=showad;
        this.points=points;


    }

    /**
     * Sets subTableName but not imageURL, which stays null until setImageURL is called.
     */
    public MovieModel(String titleText, String descriptionText, String imageResource1, String imageResource2, String action, String url, int points, boolean showad, String subTableName, boolean im)  {
        this.titleText= titleText;
        this.descriptionText=descriptionText;
        this.imageResource1=imageResource1;
        this.imageResource2=imageResource2;
        this.action=action;
        this.url=url;
        this.showad=showad;
        this.points=points;
        this.subTableName=subTableName;


    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Same as the eight-argument form plus imageURL; subTableName stays null.
     */
    public MovieModel(String titleText, String descriptionText, String imageResource1, String imageResource2, String action, String url, int points, boolean showad, String imageURL)  {
    this.titleText= titleText;
    this.descriptionText=descriptionText;
    this.imageResource1=imageResource1;
    this.imageResource2=imageResource2;
    this.action=action;
    this.url=url;
    this.showad=showad;
    this.points=points;
    this.imageURL= imageURL;


  }



  public String getTitleText() {
    return titleText;
  }

  public void setTitleText(String titleText) {
    this.titleText = titleText;
  }

  public String getDescriptionText() {
    return descriptionText;
  }

  public void setDescriptionText(String descriptionText) {
    this.descriptionText = descriptionText;
  }

  public String getImageResource1() {
    return imageResource1;
  }

  public void setImageResource1(String imageResource1) {
    this.imageResource1 = imageResource1;
  }

  public String getImageResource2() {
    return imageResource2;
  }

  public void setImageResource2(String imageResource2) {
    this.imageResource2 = imageResource2;
  }
}
