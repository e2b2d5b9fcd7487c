/*
 * Turns a WIFI: code into a network's settings. parse checks the prefix and hands the rest to
 * Fields.read, which gives a key-to-value map. It then copies the values for S, P, T, H, I, E and
 * PH2 into a new WifiContent. Companion.parse forwards to it.
 */
package barcodecontent;

import java.util.Map;

import scannerui.StringUtils;

/**
 * A Wi-Fi code: "WIFI:T:WPA;S:name;P:password;H:true;;", with E (EAP method), I (identity) and
 * PH2 (phase 2 method) for enterprise networks.
 */
public final class WifiContent {
    public static final Companion Companion = new Companion();

    public final String ssid;
    public final String password;
    public final String encryption;
    public final Boolean hidden;
    public final String identity;
    public final String eapMethod;
    public final String phase2Method;
    public final String certificate;

    public WifiContent(String ssid, String password, String encryption, Boolean hidden, String identity, String eapMethod, String phase2Method, String certificate) {
        this.ssid = ssid;
        this.password = password;
        this.encryption = encryption;
        this.hidden = hidden;
        this.identity = identity;
        this.eapMethod = eapMethod;
        this.phase2Method = phase2Method;
        this.certificate = certificate;
    }

    /**
     * Null unless the text starts with WIFI:. A missing H: leaves hidden null.
     */
    public static WifiContent parse(String text) {
        if (!StringUtils.hasPrefix(text, "WIFI:")) {
            return null;
        }
        Map<String, String> fields = Fields.read(StringUtils.removePrefix(text, "WIFI:"));
        String hidden = fields.get("H");
        // Boolean.valueOf is true only for "true" in any letter case, so "H:yes" gives false. Keys
        // absent from the map give null fields, and this parser always leaves certificate null.
        return new WifiContent(fields.get("S"), fields.get("P"), fields.get("T"), hidden == null ? null : Boolean.valueOf(hidden.trim()),
                fields.get("I"), fields.get("E"), fields.get("PH2"), null);
    }

    public static final class Companion {
        public WifiContent parse(String text) {
            return WifiContent.parse(text);
        }
    }
}
