package listeners;

/**
 * Hears how far a file of the chat has gone up to the server.
 */
public interface ProgressListener {
    void onProgress(int progress, int total);
}
