// Stand-in for the video-ad SDK's no-offers screen, which the first commit lacks (the full-screen offers are not in the build yet).
package com.hyprmx.android.sdk.activity;

import android.app.Activity;

public class HyprMXNoOffersActivity extends Activity {
}
