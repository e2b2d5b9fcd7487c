package app.functions;

/**
 * Base of the Java-written typed lambdas; the arity is the number of invoke arguments.
 */
public abstract class ArityFunction {
    public final int arity;

    public ArityFunction(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
