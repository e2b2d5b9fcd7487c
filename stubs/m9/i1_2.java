// Stand-in for Firebase In-App Messaging's obfuscated test-device helper: b = test device, c = fresh install.
package m9;

public class i1_2 {
    public boolean b;
    public boolean c;
}
