// Stand-in for Firebase In-App Messaging's obfuscated in-app message: its campaign id.
package q9;

public class i_2 {
    public String campaignId = "";
}
