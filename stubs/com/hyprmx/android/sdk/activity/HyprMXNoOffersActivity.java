// Stand-in for the video-ad SDK's no-offers screen, which the first commit lacks (the SDK's jobs are out of this build's scope).
package com.hyprmx.android.sdk.activity;

import android.app.Activity;

public class HyprMXNoOffersActivity extends Activity {
}
