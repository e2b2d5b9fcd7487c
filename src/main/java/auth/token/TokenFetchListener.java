/*
 * Callbacks for a token fetch starting, completing with a TokenResult, or failing with an error
 * code.
 */
package auth.token;

import com.zoho.accounts.clientframework.IAMErrorCodes;

public interface TokenFetchListener {
    void onTokenFetchInitiated();
    void onTokenFetchComplete(TokenResult result);
    void onTokenFetchFailed(IAMErrorCodes reason);
}
