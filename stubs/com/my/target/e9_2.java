// Stand-in for myTarget's URL resolver (obfuscated): the resolved-URL callback.
package com.my.target;

public final class e9_2 {
    public interface a_2 {
        void a(String url);
    }
}
