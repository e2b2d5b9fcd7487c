// Stand-in for Firebase components' deferred provider (obfuscated); only its handler interface.
package deferred;

public final class DeferredComponent {
    public interface Handler<T> {
        void d(ComponentProvider provider);
    }
}
