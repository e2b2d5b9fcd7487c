// Stand-in for FirebaseUI Auth's EmailLinkCatcherActivity (sign-in is a service).
package com.firebase.ui.auth.ui.email;

import android.app.Activity;

public class EmailLinkCatcherActivity extends Activity {
}
