// Stand-in for Crashlytics' obfuscated analytics event logger.
package y7;

public class e_2 {
    public final o7.a_2 connector;

    public e_2(o7.a_2 connector) {
        this.connector = connector;
    }
}
