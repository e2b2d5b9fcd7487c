// Stand-in for the data-transport runtime's obfuscated transport context value and its builder.
package u4;

public class j_2 extends s_2 {
    public byte[] extras;

    public static class b_2 extends s_2.a_2 {
        public byte[] b;

        @Override
        public s_2 a() {
            j_2 context = new j_2();
            context.backendName = backendName;
            context.priority = priority;
            context.extras = b;
            return context;
        }
    }
}
