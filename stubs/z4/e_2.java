// Stand-in for the data-transport runtime's obfuscated uploader: its backend registry (which keeps each context's next
// call time), its clock and its event store.
package z4;

public class e_2 {
    public final Registry c = new Registry();
    public final a5.k_2.Clock g = System::currentTimeMillis;
    // The event store.
    public final a5.k_2 i = new a5.k_2();

    public static class Registry {
        public Object b(u4.s_2 context) {
            return context.backendName;
        }

        public final java.util.Map<u4.s_2, Long> nextCallTimes = new java.util.HashMap<>();

        public void u0(u4.s_2 context, long time) {
            nextCallTimes.put(context, time);
        }
    }
}
