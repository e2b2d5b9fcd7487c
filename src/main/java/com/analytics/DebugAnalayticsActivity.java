/*
 * Shows the events held by the AnalyticsTracker singleton as one block of text. The list is read
 * once when the screen is created, so events logged later appear only when the screen is opened
 * again.
 */
package com.analytics;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import com.pelteno.qr.scanner.R;

import analytics.AnalyticsTracker;

/**
 * Debug screen listing the analytics events logged so far, newest first.
 */
public class DebugAnalayticsActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debug_analytics);
        StringBuilder text = new StringBuilder();
        List<String> events = AnalyticsTracker.getInstance().events;
        // The loop runs from the last index down to 0, one event per line. An empty list leaves
        // the builder empty, so the placeholder string is shown instead.
        for (int i = events.size() - 1; i >= 0; i--) {
            text.append(events.get(i)).append('\n');
        }
        ((TextView) findViewById(R.id.analytics_events)).setText(text.length() == 0 ? getString(R.string.debug_no_events) : text);
    }
}
