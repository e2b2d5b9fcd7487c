// Stand-in for the data-transport runtime's obfuscated CCT backend: its encoder, read timeout, request and response.
package s4;

import java.net.URL;

public class b_2 {
    public t8.a_2 a = new v8.d_2();
    public int g = 40000;

    public static final class a_2 {
        public final URL a;
        public final t4.g_2 b;
        public final String c;

        public a_2(URL url, t4.g_2 body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int status, URL redirect, long nextRequestWaitMillis) {
            this.a = status;
            this.b = redirect;
            this.c = nextRequestWaitMillis;
        }
    }
}
