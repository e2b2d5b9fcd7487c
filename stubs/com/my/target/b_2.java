// Stand-in for myTarget's banner model (obfuscated): the banner's click URL.
package com.my.target;

public class b_2 {
    public String url;
}
