/*
 * Two shared, stateless function singletons: IDENTITY returns its argument unchanged, and EQUALS
 * compares two values with Intrinsics.areEqual.
 */
package app.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.Lambda;
import webview.presenter.actions.Intrinsics;

public final class FlowFunctions {
    public static final Function1<Object, Object> IDENTITY = IdentityFunction.INSTANCE;
    public static final Function2<Object, Object, Boolean> EQUALS = EqualsFunction.INSTANCE;

    public final static class IdentityFunction extends Lambda<Object> implements Function1<Object, Object> {
        public final static IdentityFunction INSTANCE = new IdentityFunction();

        public IdentityFunction() {
            // The 1 matches the single parameter of invoke.
            super(1);
        }

        @Override
        public final Object invoke(Object it) {
            return it;
        }
    }

    public final static class EqualsFunction extends Lambda implements Function2<Object, Object, Boolean> {
        public final static EqualsFunction INSTANCE = new EqualsFunction();

        public EqualsFunction() {
            // The 2 matches the two parameters of invoke.
            super(2);
        }

        @Override
        public final Boolean invoke(Object a, Object b) {
            // The result is boxed as Boolean because Function2 needs an object return type.
            return Intrinsics.areEqual(a, b);
        }
    }
}
