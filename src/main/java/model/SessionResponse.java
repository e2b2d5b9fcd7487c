package model;

import com.google.gson.JsonObject;

/**
 * A new bot chat session: its id, time, status and meta (type, wmsId).
 */
public class SessionResponse {
    public String sessionId;
    public String createdTime;
    public String status;
    public JsonObject meta = new JsonObject();
}
