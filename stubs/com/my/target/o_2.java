// Stand-in for an obfuscated myTarget (VK ads SDK) ad-data class; base of the section types handed to result callbacks.
package com.my.target;

public class o_2 {
}
