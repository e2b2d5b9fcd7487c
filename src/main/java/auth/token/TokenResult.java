/*
 * Result of a token fetch: a token with its expiry and an IAMErrorCodes status. The two-argument
 * constructor always sets that status to OK.
 */
package auth.token;

import com.zoho.accounts.clientframework.IAMErrorCodes;

public final class TokenResult {
    public String accessToken = null;
    public long expiresIn;

    public TokenResult(String accessToken, long expiresIn)
    {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.status = IAMErrorCodes.OK;
    }

    // The token argument is not stored; a result built with a status carries no token.
    public TokenResult(String accessToken, long expiresIn,
                       IAMErrorCodes status)
    {
        this.accessToken = null;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    public String toString()
    {
        return "token='" + accessToken + ", expiresIn=" + expiresIn
               + ", status=" + status;
    }

    /**
     * Although declared last, this initializer runs before either constructor body, so the status
     * assigned in a constructor overrides this default.
     */
    public IAMErrorCodes status = IAMErrorCodes.OK;
}
