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

    /**
     * The address that searches the FAQ's articles for a text.
     */
    public static String getArticleSearchUrl(String query) throws java.io.UnsupportedEncodingException {
        return d() + String.format("/visitor/v2/%1$s/articles/search?query=%2$s", com.zoho.livechat.android.utils.e_2.v0(), java.net.URLEncoder.encode(query, "UTF-8"));
    }

    /**
     * Where the article style sheets are served: the system property "livechat.css.server" (the
     * stand-in server in the launcher and the tests).
     */
    public static String articleCssHost() {
        return System.getProperty("livechat.css.server", "https://css.zohostatic.com");
    }
}
