// Stand-in over facebook-common's GetTokenLoginMethodHandler (served, 7.1.0, but package-private there), whose class file it replaces: the merged lambda com/applovin/exoplayer2/a/e_2 names it from another package.
package com.facebook.login;

public class GetTokenLoginMethodHandler {
}
