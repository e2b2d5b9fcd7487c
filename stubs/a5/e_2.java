// Stand-in for the data-transport runtime's obfuscated event store configuration holder (10 MB limit).
package a5;

public final class e_2 {
    public static final Object a_5 = new a_2(10L * 1024 * 1024);
}
