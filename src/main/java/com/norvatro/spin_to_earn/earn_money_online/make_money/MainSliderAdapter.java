/*
 * Feeds a banner slider from a list of MovieModel items, binding each slide to the image URL of
 * the item at the same position. The slide count is passed separately from the list, so it must
 * not exceed the list's size, or binding a slide past the end throws IndexOutOfBoundsException.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import com.norvatro.spin_to_earn.earn_money_online.make_money.models.MovieModel;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {
    private int count;
    private ArrayList<MovieModel> headerModels;

    public MainSliderAdapter(int count, ArrayList<MovieModel> headerModels) {
        this.count = count;
        this.headerModels = headerModels;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(headerModels.get(position).getImageURL());
    }
}
