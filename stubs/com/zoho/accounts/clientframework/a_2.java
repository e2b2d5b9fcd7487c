// Stand-in for the sign-in SDK's client (obfuscated; not served, sign-in is not rebuilt): hands back the user's token it keeps (b), or fails without one.
package com.zoho.accounts.clientframework;

import auth.token.TokenResult;

public class a_2 {
    public String b;

    public a_2(String token) {
        this.b = token;
    }

    public TokenResult c(String token, boolean forceRefresh) {
        if (token == null) {
            throw new IllegalStateException(IAMErrorCodes.general_error.name());
        }
        return new TokenResult(token, 3600000L);
    }
}
