// Stand-in for an obfuscated RxJava Maybe.create stage: its source and its emitter.
package qk;

public class c_2<T> extends fk.i_2<T> {
    public final Object source;

    public c_2(Object source) {
        this.source = source;
    }

    public static class a_2 implements fk.j_2 {
        public Object value;
        public Throwable error;
        public boolean done;

        public void n(Throwable throwable) {
            error = throwable;
        }

        public void m() {
            done = true;
        }
    }
}
