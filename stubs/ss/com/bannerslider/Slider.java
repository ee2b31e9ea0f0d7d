// Stand-in for the banner slider library's view: a ViewPager of image slides from a SliderAdapter; a click on slide i reports i.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Unlike the library's Slider, which wraps a RecyclerView in a FrameLayout, this stub is a bare
 * ViewPager with no indicator, looping or autoplay.
 */
public class Slider extends ViewPager {
    private OnSlideClickListener clickListener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        clickListener = listener;
    }

    public void setAdapter(final SliderAdapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onSlideClick(position);
                    }
                });
                adapter.onBindImageSlide(position, new ImageSlideViewHolder(image));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }
}
