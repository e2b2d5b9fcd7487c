// Stand-in for myTarget's full-screen ad activity.
package com.my.target.common;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
