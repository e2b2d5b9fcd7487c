// Stand-in for Firebase components' provider (renamed library code).
package deferred;

public interface Provider {
    Object get();
}
