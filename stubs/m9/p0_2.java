// Stand-in for an obfuscated Firebase In-App Messaging controller: only the store field read here.
package m9;

public class p0_2 {
    public f0_2 g = new f0_2();
    public p9.a_2 d = System::currentTimeMillis;
    public TestDevice k = new TestDevice();

    // Whether this is a test device, which sees every campaign at any time.
    public static class TestDevice {
        public boolean b;
    }
}
