// Stand-in for an obfuscated Firebase In-App Messaging campaign filter lambda.
package z;

public class a_2 {
    public final Object manager;

    public a_2(Object manager) {
        this.manager = manager;
    }
}
