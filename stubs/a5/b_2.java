// Stand-in for the data-transport runtime's obfuscated persisted event value.
package a5;

public class b_2 extends i_2 {
    public b_2(long id, u4.s_2 context, u4.n_2 event) {
        super(id, context, event);
    }
}
