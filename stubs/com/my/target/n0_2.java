// Stand-in for an obfuscated myTarget view; only its listener interface.
package com.my.target;

public class n0_2 {
    public interface a_2 {
        void a();
    }
}
