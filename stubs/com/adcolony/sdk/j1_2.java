// Stand-in for an obfuscated helper of the AdColony SDK (not served): the text from a start, less its last characters.
package com.adcolony.sdk;

public final class j1_2 {
    public static String a(String text, int dropped, int start) {
        return text.substring(start, text.length() - dropped);
    }
}
