// Stand-in for myTarget's obfuscated device parameters (not served): the values collected, by key.
package com.my.target;

import java.util.HashMap;
import java.util.Map;

public class z6_2 {
    public final Map<String, String> values = new HashMap<>();
}
