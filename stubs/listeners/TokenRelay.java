// Stand-in for Firebase Database's token-change relay (obfuscated library code).
package listeners;

import com.google.firebase.database.core.f0_2;

import java.util.concurrent.ExecutorService;

/**
 * Hands token changes on to a listener, on the given executor.
 */
public final class TokenRelay {
    public final ExecutorService executor;
    public final f0_2.b_2 listener;

    public TokenRelay(ExecutorService executor, f0_2.b_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
