// Stand-in for an obfuscated myTarget video presenter (not served): counts its completions.
package com.my.target;

public class d5_2 {
    public static class e_2 {
        public int completions;

        public void a() {
            completions++;
        }
    }
}
