// Stand-in for a Kotlin reflection internal (the lazy Java type resolver of a resolver context).
package scopes;

import resolve.TypeParameterResolver;

public class LazyScopeCache {
    public final Object context;
    public final TypeParameterResolver typeParameterResolver;

    public LazyScopeCache(Object context, TypeParameterResolver typeParameterResolver) {
        this.context = context;
        this.typeParameterResolver = typeParameterResolver;
    }
}
