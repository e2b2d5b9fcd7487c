package lambdas;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the Java-written lambdas; the arity is the number of invoke arguments.
 */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
