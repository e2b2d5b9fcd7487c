// Stand-in for the Facebook Login SDK's LoginClient (not served): its request type.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
