// Stand-in for an obfuscated Firebase In-App Messaging lambda that tells the test-device helper of a response.
package m9;

public class e0_2 {
    public final i1_2 helper;

    public e0_2(i1_2 helper) {
        this.helper = helper;
    }
}
