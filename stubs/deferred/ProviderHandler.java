// Stand-in for Firebase components' deferred-provider handler (renamed library code).
package deferred;

public interface ProviderHandler {
    void enqueue(Provider provider);
}
