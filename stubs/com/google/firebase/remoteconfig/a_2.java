// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (obfuscated name; firebase-config is not served): fetches from a local value map.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {
    private static a_2 instance;
    /** The values the remote side holds; fetched and activated by a(). */
    public static final Map<String, String> remoteValues = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();
    public final Executor c = Executors.newSingleThreadExecutor();
    public ba.f_2 settings;

    public static synchronized a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Fetches and activates; the result tells whether the active values changed. */
    public synchronized Task<Boolean> a() {
        boolean changed = !activeValues.equals(remoteValues);
        activeValues.clear();
        activeValues.putAll(remoteValues);
        return Tasks.forResult(changed);
    }

    /** The active value, or "" when the key has none. */
    public synchronized String c(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    public com.google.firebase.remoteconfig.internal.a_2 d;
    public Experiments b;

    // A/B testing of the fetched experiments.
    public interface Experiments {
        void e(java.util.List<Map<String, String>> experiments) throws l7.a_2;
    }

    public static java.util.List<Map<String, String>> e(org.json.JSONArray experiments) throws org.json.JSONException {
        java.util.List<Map<String, String>> list = new java.util.ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            org.json.JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (java.util.Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
