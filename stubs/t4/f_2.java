// Stand-in for the data-transport runtime's obfuscated log response: the wait before the next request.
package t4;

public class f_2 {
    public final long a_5;

    public f_2(long nextRequestWaitMillis) {
        this.a_5 = nextRequestWaitMillis;
    }
}
