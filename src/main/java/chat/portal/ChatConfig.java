/*
 * Holds one shared instance carrying a domain string and an ID, and builds default request
 * options.
 */
package chat.portal;

import request.RequestOptions;

public final class ChatConfig {

    public static final ChatConfig instance = new ChatConfig();

    public String domain = "";

    public String wmsId;

    public static RequestOptions defaultOptions() {
        // Each call builds a fresh object, so a caller can change its flags without affecting
        // other callers.
        RequestOptions options = new RequestOptions(2);
        // Sets option bits 1, 2, 8 and 4.
        options.flags = (options.flags = (options.flags = (options.flags = options.flags |
                        1L) |
                        2L) |
                        8L) |
                        4L;
        return options;
    }
}
