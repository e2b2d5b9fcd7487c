// Stand-in for Firebase In-App Messaging's obfuscated fetch-eligible-campaigns response: its expiration time.
package ja;

import com.google.protobuf.GeneratedMessageLite;

public class e_2 extends GeneratedMessageLite {
    public long expiration;

    public long E() {
        return expiration;
    }

    public static e_2 H() {
        return new e_2();
    }
}
