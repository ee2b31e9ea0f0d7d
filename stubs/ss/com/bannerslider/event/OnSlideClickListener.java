// Stand-in for the banner slider library's slide click listener.
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
