/*
 * Shows a caption as a small coloured badge: an icon and a label whose colours and icon come from
 * the caption's test state. The layout is inflated into this frame and its child views are cached.
 * refresh() then copies the caption's state into them.
 */
package app.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;
import com.pelteno.qr.scanner.R;

public class CaptionView extends FrameLayout {

    public ImageView icon;
    public TextView label;
    public View container;
    public Caption caption;

    public CaptionView(Context context, Caption caption) {
        super(context);
        this.caption = caption;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gmts_view_info_caption, this);
        this.icon = (ImageView) findViewById(R.id.gmts_caption_image);
        this.label = (TextView) findViewById(R.id.gmts_caption_label);
        this.container = findViewById(R.id.gmts_container);
        // A null caption leaves the views as inflated, because refresh() dereferences the caption.
        if (this.caption != null) {
            refresh();
        }
    }

    public final void refresh() {
        TestState testState = this.caption.b();
        int color = getResources().getColor(testState.p());
        Drawable wrap =
                DrawableCompat.wrap(
                        ContextCompat.getDrawable(getContext(), R.drawable.gmts_caption_background));
        DrawableCompat.setTint(wrap, color);
        ViewCompat.setBackground(this.container, wrap);
        ImageViewCompat.setImageTintList(
                this.icon, ColorStateList.valueOf(getResources().getColor(testState.v())));
        this.icon.setImageResource(testState.q());
        String labelText = getResources().getString(this.caption.a().getStringResId());
        // With a non-null c(), the label becomes the version string format filled with the base
        // label and c(); otherwise the base label is shown alone.
        if (this.caption.c() != null) {
            labelText =
                    getResources()
                            .getString(R.string.gmts_version_string_format, labelText, this.caption.c());
        }
        this.label.setText(labelText);
    }
}
