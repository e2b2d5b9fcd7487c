// Stand-in for an obfuscated myTarget media view: remembers whether its image loaded.
package com.my.target;

public class n6_2 {
    public boolean imageLoaded;

    public static void a(n6_2 view, boolean success) {
        view.imageLoaded = success;
    }
}
