package com.zoho.salesiqembed.android.tracking;

/**
 * The visitor tracking's state: a_5 tells whether tracking is on for this session.
 */
public class b_2 {
    public static boolean a_5;
}
