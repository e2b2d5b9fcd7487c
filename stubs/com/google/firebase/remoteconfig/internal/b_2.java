// Stand-in for Firebase Remote Config's obfuscated config container: its A/B testing experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class b_2 {
    public final JSONArray d;

    public b_2(JSONArray experiments) {
        d = experiments;
    }
}
