// Stand-in for Firebase's access-token result (renamed library code).
package tokens;

public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
