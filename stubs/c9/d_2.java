// Stand-in for an obfuscated Firebase In-App Messaging logging consumer.
package c9;

public class d_2 {
    public final Object content;

    public d_2(Object content) {
        this.content = content;
    }
}
