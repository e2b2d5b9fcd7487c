// Stand-in for Firebase In-App Messaging's obfuscated rate limit: its limit and time window.
package q9;

public class n_2 {
    public long limit = 1;
    public long timeToLiveMillis = 86400000L;

    public long a() {
        return limit;
    }

    public String b() {
        return "APP_FOREGROUND_ONE_PER_DAY";
    }
}
