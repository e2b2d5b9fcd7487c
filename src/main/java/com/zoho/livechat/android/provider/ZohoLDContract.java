package com.zoho.livechat.android.provider;

import android.net.Uri;

/**
 * The live chat's local tables, their content URIs and the status codes that its rows keep.
 */
public class ZohoLDContract {

    public static final String AUTHORITY = "com.pelteno.qr.scanner.livechat";

    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * A message's delivery state, as stored in the STATUS column. The order matters: a file that
     * was still on its way (at most SENT) when the app stopped is marked FAILURE on the next start.
     */
    public enum MSGSTATUS {
        FAILURE(0),
        NOTSENT(1),
        SENDING(2),
        ONPROGRESS(3),
        SENT(4),
        DELIVERED(5);

        private final int code;

        MSGSTATUS(int code) {
            this.code = code;
        }

        public int p() {
            return code;
        }
    }

    /**
     * Where a notification came from.
     */
    public enum NOTTYPE {
        WMS
    }

    /**
     * SIQ_ARTICLE_CATEGORY: the FAQ's categories.
     */
    public static class a_2 {
        public static final String TABLE = "SIQ_ARTICLE_CATEGORY";
        public static final Uri a = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    /**
     * SIQ_ARTICLES: the FAQ's articles.
     */
    public static class b_2 {
        public static final String TABLE = "SIQ_ARTICLES";
        public static final Uri a = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    /**
     * SIQ_CONVERSATIONS: one row a chat.
     */
    public static class c_2 {
        public static final String TABLE = "SIQ_CONVERSATIONS";
        public static final Uri a = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    /**
     * SIQ_MESSAGES: one row a message of a chat.
     */
    public static class d_2 {
        public static final String TABLE = "SIQ_MESSAGES";
        public static final Uri a = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    /**
     * SIQ_NOTIFICATIONS: the messages that arrived while the chat was not on screen.
     */
    public static class e_2 {
        public static final String TABLE = "SIQ_NOTIFICATIONS";
        public static final Uri a = Uri.withAppendedPath(BASE_URI, TABLE);
    }
}
