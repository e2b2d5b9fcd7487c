/*
 * Timer tick that advances the stored position of the current clip by one second while the player
 * is playing, or resets it to 0 and stops playback once it is not. It then posts to the main
 * handler, which notifies the clip's listener and clears currentUrl after the player has been
 * released.
 */
package app.chat.media;

import java.util.TimerTask;

public class ProgressTickTask extends TimerTask {
    @Override
    public void run() {
        int pos = 0;
        boolean playing;
        try {
            playing = MediaPlaybackManager.player != null && MediaPlaybackManager.player.isPlaying();
        } catch (IllegalStateException | NullPointerException e) {
            // The player was released or replaced by another thread; skip this tick.
            return;
        }
        if(playing) {
            // Example: a stored 4000 becomes 5000 after this tick; the position is counted in
            // whole seconds, not read from the player.
            pos = ProgressStore.getPosition(MediaPlaybackManager.currentUrl) + 1000;
            ProgressStore.setPosition(MediaPlaybackManager.currentUrl, pos);
        } else {
            ProgressStore.setPosition(MediaPlaybackManager.currentUrl, 0);
            MediaPlaybackManager.stopPlayback();
        }
        MediaPlaybackManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressStore.ProgressListener listener = ProgressStore.listeners.get(MediaPlaybackManager.currentUrl);
                if(listener != null) {
                    listener.onProgress(ProgressStore.getPosition(MediaPlaybackManager.currentUrl), MediaPlaybackManager.player == null);
                }
                // Clearing the URL here lets a later play of the same clip start a fresh player.
                if(MediaPlaybackManager.player == null) {
                    MediaPlaybackManager.currentUrl = null;
                }
            }
        });
    }
}
