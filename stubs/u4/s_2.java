// Stand-in for the data-transport runtime's obfuscated transport context (backend and priority).
package u4;

public class s_2 {
    public String backendName;

    // A com.google.android.datatransport.Priority (transport-api); null is the default priority.
    public Object priority;

    public Object d() {
        return priority;
    }

    public s_2 e(Object priority) {
        s_2 context = new s_2();
        context.backendName = backendName;
        context.priority = priority;
        return context;
    }

    public static a_2 a() {
        return new j_2.b_2();
    }

    public abstract static class a_2 {
        public String backendName;
        public Object priority;

        public a_2 b(String name) {
            backendName = name;
            return this;
        }

        public a_2 c(Object priority) {
            this.priority = priority;
            return this;
        }

        public abstract s_2 a();
    }
}
