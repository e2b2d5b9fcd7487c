package carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelteno.qr.scanner.R;

/**
 * Adds a message's horizontal carousel row (zd_carousel_item) and returns its inner row.
 */
public final class CarouselHelper {
    public static LinearLayout addCarouselItem(LayoutInflater layoutInflater, View itemView, LinearLayout container) {
        HorizontalScrollView scrollView = (HorizontalScrollView) layoutInflater.inflate(R.layout.zd_carousel_item, container, false);
        scrollView.setId(R.id.h_scroll);
        container.addView(scrollView);
        return itemView.findViewById(R.id.carousel);
    }
}
