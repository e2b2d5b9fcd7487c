// Stand-in for an obfuscated myTarget view; only its listener interface.
package com.my.target;

public class r9_2 {
    public interface d_2 {
        void a();
    }
}
