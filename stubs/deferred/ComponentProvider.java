// Stand-in for Firebase components' provider (obfuscated).
package deferred;

public interface ComponentProvider {
    Object get();
}
