package chatui;

import android.view.View;

/**
 * A tap anywhere on a file input taps its add button.
 */
public final class FileLayoutClickListener implements View.OnClickListener {
    public final View container;

    public FileLayoutClickListener(View container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        View add = container.findViewById(com.pelteno.qr.scanner.R.id.add);
        if (add != null && add.isEnabled()) {
            add.performClick();
        }
    }
}
