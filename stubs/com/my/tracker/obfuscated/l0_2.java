// Stand-in for an obfuscated myTracker class: the app set id it keeps.
package com.my.tracker.obfuscated;

public class l0_2 {
    public String appSetId;
    public int appSetIdScope;
}
