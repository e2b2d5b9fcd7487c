// Stand-in for Firebase In-App Messaging's obfuscated clock.
package p9;

public interface a_2 {
    long a();
}
