/*
 * Holds an OAuth-style token parsed from a JSON string and can serialize itself back to JSON under
 * the same keys. getValidAccessToken hands out the access token only while the stored expiry has
 * not passed.
 */
package auth.token;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenData {
    public String scopes;
    public String accessToken;
    public long expiresAt = -1;
    public String refreshToken;
    public String tokenType;

    public TokenData(String data) {
        // Keys are read in order. A missing key, a mistyped key or malformed JSON stops parsing at
        // that point, so the fields read earlier keep their values, the later ones stay null, and
        // expiresAt stays -1 if it was never reached.
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.scopes = jsonObject.getString("scopes");
            this.accessToken = jsonObject.getString("access_token");
            this.expiresAt = jsonObject.getLong("expires_in");
            this.refreshToken = jsonObject.getString("refresh_token");
            this.tokenType = jsonObject.getString("token_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getValidAccessToken() {
        // expiresAt is compared with wall-clock milliseconds, so it must hold an absolute epoch
        // time, not a duration. The token is returned when expiresAt is at or after now, and the
        // unparsed default -1 always yields null.
        return !(this.expiresAt < System.currentTimeMillis()) ? this.accessToken : null;
    }

    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scopes", this.scopes);
            jsonObject.put("access_token", this.accessToken);
            jsonObject.put("refresh_token", this.refreshToken);
            jsonObject.put("token_type", this.tokenType);
            // Written under the same expires_in key the constructor reads, so output with every
            // field set parses back into an equal TokenData.
            jsonObject.put("expires_in", this.expiresAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
