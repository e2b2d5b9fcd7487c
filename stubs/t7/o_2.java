// Stand-in for Firebase Auth's obfuscated OAuth provider: its provider id.
package t7;

public class o_2 {
    public final String providerId;

    public o_2(String providerId) {
        this.providerId = providerId;
    }

    public String a() {
        return providerId;
    }
}
