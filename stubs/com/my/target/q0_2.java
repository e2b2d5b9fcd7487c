// Stand-in for an obfuscated myTarget view controller (not served); only its callback.
package com.my.target;

public final class q0_2 {
    public interface a_2 {
        void d();
    }
}
