// Stand-in over facebook-common's LoginClient (served, 7.1.0), whose class file it replaces: only the request type that the merged lambda com/applovin/exoplayer2/a/e_2 names beside GetTokenLoginMethodHandler.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
