// Stand-in for Firebase components' provider (renamed library code).
package inject;

public interface Provider<T> {
    T get();
}
