// Stand-in for Firebase components' handler used before one is set (renamed library code): does nothing.
package deferred;

public class EmptyProviderHandler implements ProviderHandler {
    @Override
    public void enqueue(Provider provider) {
    }
}
