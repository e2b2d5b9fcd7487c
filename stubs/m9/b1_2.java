// Stand-in for Firebase In-App Messaging's obfuscated counter of one rate limit.
package m9;

public class b1_2 {
    public long count;

    public long H() {
        return count;
    }
}
