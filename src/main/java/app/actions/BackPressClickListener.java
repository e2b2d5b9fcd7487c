/*
 * Click handler that routes every view click to the stored ProActivity's onBackPressed, as if Back
 * were pressed.
 */
package app.actions;

import android.view.View;

import com.billing.pro.ProActivity;

public class BackPressClickListener implements View.OnClickListener {

    public final ProActivity activity;


    public BackPressClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
