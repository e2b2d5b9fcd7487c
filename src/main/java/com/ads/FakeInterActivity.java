/*
 * Runs a full-screen native-ad page in the interstitial flow. onCreate marks an interstitial as
 * shown on AdManager and loads a native ad into rootAdView. The close button or a 3000 ms timer
 * finishes the activity. onDestroy cancels the timer, resets AdManager's shown and callback flags,
 * runs the pending interstitial callback and records the close time.
 */
package com.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;

import app.ads.AdManager;

public class FakeInterActivity extends AppCompatActivity {

    private static final int FAKE_INTER_DEFAULT_INDEX = 0;

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread.
     */
    private final Handler closeHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fake_inter);
        AdManager.getInstance().onInterShown();
        AdManager.getInstance().loadNative(this, findViewById(R.id.rootAdView), FAKE_INTER_DEFAULT_INDEX);

        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The timer finishes the activity 3000 ms after creation, unless the close button has
        // finished it sooner.
        closeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("FakeInterActivity", "native ad was not loaded");
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy()
    {
        Log.d("FakeInterActivity",  "on destory");
        // Drops the pending finish so it cannot fire after destruction.
        closeHandler.removeCallbacksAndMessages(null);
        AdManager.getInstance().isInterShown = false;
        AdManager.getInstance().isCallbackReceived=false;
        // Flags are cleared before the callback runs, and the shown time is stamped after it.
        AdManager.getInstance().runInterCallback();
        AdManager.getInstance().lastInterShownTime = System.currentTimeMillis();
        super.onDestroy();
    }
}
