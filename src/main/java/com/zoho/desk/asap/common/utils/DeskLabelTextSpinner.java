/*
 * Stacks a TextView label above a Spinner in a vertical layout, and creates both in the
 * constructor. Callers set the label's text and color and hand over the values, which become the
 * spinner's adapter. The spinner can be reached through the public field or through getSpinner.
 */
package com.zoho.desk.asap.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ticket form's pick list: its label above a spinner of the values.
 */
public class DeskLabelTextSpinner extends LinearLayout {
    public final TextView label;
    public final Spinner spinner;

    public DeskLabelTextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is vertical and the label is added first, so the label sits above the
        // spinner.
        setOrientation(VERTICAL);
        label = new TextView(context);
        spinner = new Spinner(context);
        addView(label);
        addView(spinner);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    /** The values to pick from, sorted when asked. */
    public void setItemsArray(List<String> items, boolean sort) {
        // The values are copied into a new list, so the sort below orders only the copy and the
        // caller's list keeps its order.
        List<String> values = new ArrayList<>(items);
        if (sort) {
            Collections.sort(values);
        }
        // Each call replaces the whole adapter, so values from an earlier call are dropped rather
        // than merged.
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, values));
    }

    public Spinner getSpinner() {
        return spinner;
    }
}
