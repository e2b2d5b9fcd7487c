// Stand-in for Firebase In-App Messaging's message model (obfuscated): its campaign id.
package model;

public class InAppMessage {
    public String campaignId = "";
}
