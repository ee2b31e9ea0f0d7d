// Stand-in for the banner slider library's image slide holder: loads the slide's image by URL with Universal Image Loader.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageSlideViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
