// Stand-in for an obfuscated Firebase In-App Messaging lambda (cache / fallback step).
package m9;

public class h0_2 {
    public final Object target;
    public final int kind;

    public h0_2(g_2 client) {
        target = client;
        kind = -1;
    }

    public h0_2(p0_2 manager, int kind) {
        target = manager;
        this.kind = kind;
    }
}
