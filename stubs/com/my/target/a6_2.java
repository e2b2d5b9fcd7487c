// Stand-in for an obfuscated myTarget native-ad section.
package com.my.target;

public class a6_2 extends o_2 {
}
