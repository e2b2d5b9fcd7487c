package listeners;

/**
 * Hears how a file the live chat downloads (an operator's picture, an image or file of a message)
 * comes along: its progress, then loadImage and onCompleted once it is kept, or onFailed.
 */
public interface DownloadListener2 {
    void onProgress(int progress, int total);

    default void onStarted() {
    }

    default void loadImage() {
    }

    default void onCompleted() {
    }

    default void onComplete() {
    }

    default void onFailed() {
    }

    default void onCancel() {
    }
}
