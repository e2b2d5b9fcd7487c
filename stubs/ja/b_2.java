// Stand-in for Firebase In-App Messaging's obfuscated impression list message.
package ja;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends GeneratedMessageLite {
    public List<ja.a_2> impressions = new ArrayList<>();

    public static GeneratedMessageLite.a_2 G(b_2 message) {
        return new GeneratedMessageLite.a_2(message);
    }

    /**
     * A null impression is accepted here, while a generated protobuf-lite adder throws
     * NullPointerException for null.
     */
    public static void C(b_2 message, ja.a_2 impression) {
        message.impressions = new ArrayList<>(message.impressions);
        message.impressions.add(impression);
    }

    public static b_2 E() {
        return new b_2();
    }

    public static GeneratedMessageLite.a_2 F() {
        return new GeneratedMessageLite.a_2(new b_2());
    }

    public List<ja.a_2> D() {
        return impressions;
    }
}
