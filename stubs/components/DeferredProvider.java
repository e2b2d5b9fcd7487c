// Stand-in for Firebase components' deferred provider (renamed library code): its handler and the providers kept until one is set.
package components;

import java.util.ArrayList;
import java.util.List;

import deferred.EmptyProviderHandler;
import deferred.Provider;
import deferred.ProviderHandler;

public class DeferredProvider {
    public ProviderHandler handler = new EmptyProviderHandler();
    public final List<Provider> pendingProviders = new ArrayList<>();
}
