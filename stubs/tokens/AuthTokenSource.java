// Stand-in for Firebase's internal auth token provider (obfuscated library code): its listener registration.
package tokens;

import listeners.TokenRelay;

public interface AuthTokenSource {
    void addListener(TokenRelay listener);
}
