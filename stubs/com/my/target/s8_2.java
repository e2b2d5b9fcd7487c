// Stand-in for an obfuscated myTarget ad section (not served).
package com.my.target;

public class s8_2 extends o_2 {
}
