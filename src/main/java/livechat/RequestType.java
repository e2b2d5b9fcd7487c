/*
 * Names the kind of a live chat request; CHAT_INFO is its only value.
 */
package livechat;

public enum RequestType {
    CHAT_INFO
}
