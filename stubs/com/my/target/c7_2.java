// Stand-in for an obfuscated myTarget view: its close action.
package com.my.target;

public class c7_2 {
    public boolean closed;

    public void a() {
        closed = true;
    }
}
