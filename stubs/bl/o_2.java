// Stand-in for Kotlin's obfuscated Unit holder (kotlin.Unit).
package bl;

public final class o_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
