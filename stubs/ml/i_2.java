// Stand-in for Kotlin's obfuscated bound function reference (kotlin.jvm.internal.FunctionReferenceImpl).
package ml;

public abstract class i_2 extends kotlin.jvm.internal.FunctionReferenceImpl implements sl.g_2 {
    public i_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
