// Stand-in for an obfuscated myTarget interstitial-ad section.
package com.my.target;

public class o3_2 extends o_2 {
}
