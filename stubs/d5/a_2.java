// Stand-in for the data-transport runtime's obfuscated priority mapping (the value is a transport-api Priority ordinal here).
package d5;

public final class a_2 {
    public static Object b(int value) {
        return value;
    }
}
