// Stand-in for Kotlin's obfuscated Lambda base class (kotlin.jvm.internal.Lambda).
package ml;

public abstract class l_2 extends kotlin.jvm.internal.Lambda {
    public l_2(int arity) {
        super(arity);
    }
}
