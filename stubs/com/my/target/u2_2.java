// Stand-in for an obfuscated myTarget class; only its listener interface.
package com.my.target;

public class u2_2 {
    public interface b_2 {
        void a();
    }
}
