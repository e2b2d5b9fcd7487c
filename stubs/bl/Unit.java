// Stand-in for Kotlin's obfuscated Unit (kotlin.Unit): its one value.
package bl;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
