// Stand-in for an obfuscated merged-lambda Runnable (not part of the served androidx core): hands an error to a token callback.
package androidx.core.content.res;

public final class b_2 implements Runnable {
    public final com.google.firebase.database.connection.b_2.a_2 callback;
    public final String message;

    public b_2(com.google.firebase.database.connection.b_2.a_2 callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.a(message);
    }
}
