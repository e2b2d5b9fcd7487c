// Stand-in for ironSource's obfuscated service (not served): keeps the device data it is initialised with.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public final class d_2 {
    public JSONObject data;

    public void a(JSONObject data) {
        this.data = data;
    }
}
