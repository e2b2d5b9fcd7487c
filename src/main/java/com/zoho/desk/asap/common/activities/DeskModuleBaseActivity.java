package com.zoho.desk.asap.common.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the help center's screens: a vertical content area under the action bar, whose title the screen sets.
 */
public class DeskModuleBaseActivity extends AppCompatActivity {
    public LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    public void setTitleToToolbar(String title) {
        setTitle(title);
    }
}
