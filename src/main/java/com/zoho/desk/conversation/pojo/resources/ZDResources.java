package com.zoho.desk.conversation.pojo.resources;

import java.util.HashMap;

/**
 * The chat's labels as the server sends them (i18n resources), one set per bot kind, and the
 * version they carry.
 */
public class ZDResources {
    public ZDLabels deskGcBot = new ZDLabels();
    public ZDLabels deskZiaBot = new ZDLabels();
    public ZDLabels imtalk = new ZDLabels();
    public Integer version = 0;

    public ZDLabels getDeskGcBot() { return deskGcBot; }
    public ZDLabels getDeskZiaBot() { return deskZiaBot; }
    public ZDLabels getImtalk() { return imtalk; }
    public Integer getVersion() { return version; }

    public static class ZDLabels {
        public HashMap<String, String> labels = new HashMap<>();

        public HashMap<String, String> getLabels() { return labels; }
    }
}
