// Stand-in for an obfuscated Firebase In-App Messaging holder: keeps the provided value.
package m9;

public class z0_2 {
    public Object a;

    // Collects events until a listener registration is there; c marks "never register".
    public static class b_2 {
        public static final Object c = new Object();
        public java.util.Set a = new java.util.HashSet();
        public Object b;
    }
}
