package com.zoho.livechat.android.constants;

/**
 * Where the live chat's server is. The address is a setting: the system property "livechat.server"
 * (for example http://127.0.0.1:8090), which the launcher and the tests point at the stand-in server.
 */
public class UrlUtil {

    public static String d() {
        return System.getProperty("livechat.server", "http://127.0.0.1:8090");
    }

    /**
     * The address of a file the server keeps, such as an operator's picture: a path is read from the server.
     */
    public static String a(String path) {
        return path.startsWith("http") ? path : d() + path;
    }
}
