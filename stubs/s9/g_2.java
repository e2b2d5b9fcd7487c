// Stand-in for Firebase Installations' obfuscated installation token result.
package s9;

public class g_2 {
    public String token;
}
