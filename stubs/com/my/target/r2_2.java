// Stand-in for an obfuscated myTarget ad section (not served).
package com.my.target;

public class r2_2 extends o_2 {
}
