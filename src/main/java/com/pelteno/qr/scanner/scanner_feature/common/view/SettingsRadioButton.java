/*
 * Builds a settings row with a text and a radio button. A tap anywhere on the row checks it, and
 * each actual change of the checked state is passed to an optional Kotlin callback.
 */
package com.pelteno.qr.scanner.scanner_feature.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;

import kotlin.jvm.functions.Function1;

/**
 * A settings row with a radio button; a tap checks it, and each change of the checked state is
 * handed to the listener.
 */
public final class SettingsRadioButton extends FrameLayout {
    public final View contentView;
    public final RadioButton radioButton;
    public Function1 checkedChangedListener;

    public SettingsRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate with attachToRoot true returns the root, so contentView is this row.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_settings_radio_button, this, true);
        this.radioButton = (RadioButton) contentView.findViewById(R.id.radio_button);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsRadioButton);
        ((TextView) contentView.findViewById(R.id.text_view_text)).setText(attributes.getText(R.styleable.SettingsRadioButton_android_text));
        // Only the text attribute is read, so the array can be recycled right away.
        attributes.recycle();
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback may be set at any time, so it is null-checked on each change.
                // Programmatic setChecked calls reach it too.
                if (checkedChangedListener != null) {
                    checkedChangedListener.invoke(isChecked);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only ever checks. Nothing in this class unchecks the button, so tapping a
                // row that is already checked changes nothing and fires no callback.
                setChecked(true);
            }
        });
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    public void setChecked(boolean checked) {
        // The listener fires only if this call changes the state.
        radioButton.setChecked(checked);
    }

    public void setCheckedChangedListener(Function1 listener) {
        this.checkedChangedListener = listener;
    }
}
