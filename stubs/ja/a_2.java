// Stand-in for Firebase In-App Messaging's obfuscated campaign impression message.
package ja;

public class a_2 {
    public String campaignId;
    public long timestamp;

    public String E() {
        return campaignId;
    }
}
