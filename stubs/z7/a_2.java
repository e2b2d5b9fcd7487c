// Stand-in for Crashlytics' obfuscated breadcrumb handler.
package z7;

public interface a_2 {
    void a(String breadcrumb);
}
