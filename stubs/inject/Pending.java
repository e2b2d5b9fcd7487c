// Stand-in for Firebase components' deferred value (renamed library code): only its handler.
package inject;

public interface Pending<T> {
    interface Handler<T> {
        void handle(Provider<T> provider);
    }
}
