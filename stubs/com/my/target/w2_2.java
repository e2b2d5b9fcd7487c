// Stand-in for an obfuscated myTarget instream-research section.
package com.my.target;

public class w2_2 extends o_2 {
}
