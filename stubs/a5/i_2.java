// Stand-in for the data-transport runtime's obfuscated persisted event: its id, context and event.
package a5;

public class i_2 {
    public final long id;
    public final u4.s_2 context;
    public final u4.n_2 event;

    public i_2(long id, u4.s_2 context, u4.n_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public u4.n_2 a() {
        return event;
    }

    public long b() {
        return id;
    }

    public u4.s_2 c() {
        return context;
    }
}
