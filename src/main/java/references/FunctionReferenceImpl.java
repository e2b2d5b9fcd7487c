package references;

/**
 * A reference to a named function, bound to its receiver: arity, owner class, name and JVM
 * signature describe the function; flags is kept as given.
 */
public abstract class FunctionReferenceImpl {
    public final int arity;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReferenceImpl(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
