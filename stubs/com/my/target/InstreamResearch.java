// Stand-in for myTarget's InstreamResearch: only the result hand-off called here.
package com.my.target;

public final class InstreamResearch {
    public static void a(InstreamResearch research, w2_2 section, String error) {
    }
}
