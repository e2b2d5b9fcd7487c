// Stand-in for the data-transport runtime's obfuscated uploader: its backend registry.
package z4;

public class e_2 {
    public final Registry c = new Registry();

    public static class Registry {
        public Object b(u4.s_2 context) {
            return context.backendName;
        }
    }
}
