/*
 * Pages through a list of images in a ViewPager, each page a zoomable image loaded from a locally
 * stored file. Each page object is the inflated view itself. That is why isViewFromObject compares
 * by identity and destroyItem removes that same view. Returning POSITION_NONE from getItemPosition
 * makes the pager rebuild every page after a data change.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;

import java.io.File;
import java.util.ArrayList;

import models.ImageItem;

public class ImagePreviewPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<ImageItem> images;

    public ImagePreviewPagerAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The cast requires the root of the preview layout to be a LinearLayout.
        viewGroup.removeView((LinearLayout) obj);
    }

    public int getCount() {
        return this.images.size();
    }

    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate;
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, no page is created and null is returned.
        if (layoutInflater != null) {
            inflate = layoutInflater.inflate(R.layout.siq_chat_image_preview, viewGroup, false);
            ZoomableImageView zoomableImageView = inflate.findViewById(R.id.imageview_viewpager);
            zoomableImageView.setScaleType(ImageView.ScaleType.MATRIX);
            zoomableImageView.e = false;
            zoomableImageView.a();
            zoomableImageView.invalidate();
            String fileName = images.get(i).fileName;
            long timestamp = images.get(i).timestamp;
            long size = images.get(i).size;
            // Images are cached in memory and on disk and rotated by their EXIF data. They are
            // decoded as RGB_565, which takes 2 bytes per pixel instead of 4.
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.considerExifParams(true);
            optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            DisplayImageOptions displayImageOptions = optionsBuilder.build();
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            File file = imageUtils.j(imageUtils.k(fileName, timestamp));
            // Only show the image once the file is completely stored
            if (file.length() >= size) {
                // File.length() returns 0 for a missing file. With a positive expected size, the
                // page stays blank until the file exists and is at least that long.
                ImageLoader.getInstance().displayImage(e_2.Y(file), zoomableImageView, displayImageOptions);
            }
            // The page is added to the container even when no image was loaded, so the pager still
            // has a view for that position.
            viewGroup.addView(inflate);
        } else {
            inflate = null;
        }
        return inflate;
    }

    public boolean isViewFromObject(@NonNull View view,@NonNull Object obj) {
        return view == obj;
    }

    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
    }
}
