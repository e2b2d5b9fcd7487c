// Stand-in for an obfuscated Firebase In-App Messaging controller: only the store field read here.
package m9;

public class p0_2 {
    public f0_2 g = new f0_2();
    public p9.a_2 d = System::currentTimeMillis;
    public TestDevice k = new TestDevice();

    // Whether this is a test device, which sees every campaign at any time.
    public static class TestDevice extends i1_2 {
    }

    public g_2 c;
    public Installations m = new Installations();
    public java.util.concurrent.Executor o = Runnable::run;
    public Schedulers f = new Schedulers();

    public static class Schedulers {
        public fk.q_2 a = new fk.q_2();
    }

    // Firebase Installations: the installation id and token.
    public static class Installations {
        public com.google.android.gms.tasks.Task<String> getId() {
            return com.google.android.gms.tasks.Tasks.forResult("");
        }

        public com.google.android.gms.tasks.Task<s9.g_2> a(boolean forceRefresh) {
            return com.google.android.gms.tasks.Tasks.forResult(new s9.g_2());
        }
    }

    public d1_2 h = new d1_2();
    public q9.n_2 i = new q9.n_2();
    public b_2 j = new b_2();
    public DataCollection n = () -> true;

    public interface DataCollection {
        boolean a();
    }

    public static ja.e_2 a() {
        return ja.e_2.H();
    }
}
