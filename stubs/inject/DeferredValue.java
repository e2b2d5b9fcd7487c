// Stand-in for Firebase's deferred component (obfuscated library code): the handler run once it is available.
package inject;

public final class DeferredValue {

    /**
     * Runs once the deferred value is available.
     */
    public interface Handler {
        void d(ValueProvider provider);
    }
}
