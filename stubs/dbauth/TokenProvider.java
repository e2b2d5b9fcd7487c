// Stand-in for Firebase Realtime Database's auth token provider (obfuscated).
package dbauth;

public interface TokenProvider {
    void addTokenChangeListener(Object listener);
}
