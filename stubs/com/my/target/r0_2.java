// Stand-in for an obfuscated myTarget ad view (not served): counts its clicks.
package com.my.target;

public class r0_2 {
    public int clicks;

    public void a() {
        clicks++;
    }
}
