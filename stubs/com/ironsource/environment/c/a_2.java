// Stand-in for ironSource's obfuscated device-data store (not served): the values reported to it and its busy flag.
package com.ironsource.environment.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public void a(String key, Object value) {
        values.put(key, value);
    }
}
