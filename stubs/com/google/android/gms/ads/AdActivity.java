// Stand-in for Google Mobile Ads' AdActivity (play-services-ads is not served): the SDK's full-screen ad screen.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
