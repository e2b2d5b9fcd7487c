// Stand-in for the Facebook Login SDK's GetTokenLoginMethodHandler (not served).
package com.facebook.login;

public class GetTokenLoginMethodHandler {
}
