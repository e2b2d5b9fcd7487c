// Stand-in for FirebaseUI Auth's KickoffActivity (sign-in is a service): its request code and its sign-in handler.
package com.firebase.ui.auth;

import android.app.Activity;

public class KickoffActivity extends Activity {
    public static int i;

    public d3.l_2 h;
}
