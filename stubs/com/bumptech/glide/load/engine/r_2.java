// Stand-in for Unity Ads' obfuscated signals result (not Glide's; Unity Ads is not served): the signals by ad unit and
// the last error.
package com.bumptech.glide.load.engine;

import java.util.HashMap;
import java.util.Map;

public class r_2 {
    public final Map<String, String> signals = new HashMap<>();
    public String e;
}
