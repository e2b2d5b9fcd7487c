// Stand-in for an obfuscated myTarget class; only its listener interface, which the app code implements.
package com.my.target;

public class y6_2 {
    public interface a_2 {
    }
}
