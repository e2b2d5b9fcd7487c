/*
 * Builds one settings row from XML attributes: a text, a hint shown only when it is non-empty, and
 * a switch that appears only when the row is checkable. Checked-state changes of the switch are
 * passed to an optional Kotlin callback, which can be set at any time after construction.
 */
package com.pelteno.qr.scanner.scanner_feature.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelteno.qr.scanner.R;

import app.listeners.ActivityClickHandler;

import kotlin.jvm.functions.Function1;

/**
 * A settings row with a text, an optional hint and, when checkable, a switch that a tap on the row
 * toggles.
 */
public final class SettingsButton extends FrameLayout {
    /**
     * The inflated layout. Because it is inflated with attachToRoot true, inflate returns the
     * root, which is this row itself.
     */
    public final View contentView;
    public final SwitchCompat switchButton;
    /**
     * Takes the new checked state as a boxed Boolean; it may stay null.
     */
    public Function1 checkedChangedListener;

    public SettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_settings_button, this, true);
        this.switchButton = (SwitchCompat) contentView.findViewById(R.id.switch_button);
        // The TypedArray must be recycled once it has been read, which is why recycle comes before
        // the listener setup.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton);
        ((TextView) contentView.findViewById(R.id.text_view_text)).setText(attributes.getText(R.styleable.SettingsButton_android_text));
        CharSequence hint = attributes.getText(R.styleable.SettingsButton_android_hint);
        // With no hint or an empty hint, the hint view keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(hint)) {
            TextView hintView = (TextView) contentView.findViewById(R.id.text_view_hint);
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }
        // Defaults to false: the switch keeps its layout visibility and the row gets no click
        // handler.
        boolean checkable = attributes.getBoolean(R.styleable.SettingsButton_android_checkable, false);
        attributes.recycle();
        if (checkable) {
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Null-checked because the callback is usually attached after construction. It
                    // also fires for setChecked calls that change the state.
                    if (checkedChangedListener != null) {
                        checkedChangedListener.invoke(isChecked);
                    }
                }
            });
            // The row's click handler is installed only for checkable rows.
            setOnClickListener(new ActivityClickHandler(this));
        }
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setChecked(boolean checked) {
        // CompoundButton calls the listener only when the state really changes, so setting the
        // same value fires nothing.
        switchButton.setChecked(checked);
    }

    public void setCheckedChangedListener(Function1 listener) {
        this.checkedChangedListener = listener;
    }
}
