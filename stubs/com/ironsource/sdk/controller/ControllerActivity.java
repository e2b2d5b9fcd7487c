// Stand-in for ironSource's ControllerActivity (not served): the SDK's full-screen ad screen.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
