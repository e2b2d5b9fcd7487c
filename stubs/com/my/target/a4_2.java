// Stand-in for an obfuscated myTarget view controller; only the members called here.
package com.my.target;

public class a4_2 {
    public void c() {
    }

    public interface b_2 {
        void c();
    }
}
