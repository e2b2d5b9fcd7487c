/*
 * Plays one audio clip at a time through a single shared MediaPlayer, tracking the loaded URL and
 * a once-per-second timer that runs ProgressTickTask. play works on a new thread. For the loaded
 * URL it pauses (position -1) or seeks and resumes. For any other URL it releases the old player
 * and prepares a new one asynchronously, recording the URL and starting the timer only once
 * preparation finishes. stopPlayback cancels the timer and releases the player.
 */
package app.chat.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.core2.ChatSupport.AppContextHolder;

import java.util.Timer;

public class MediaPlaybackManager {

    public static MediaPlayer player = null;
    public static String currentUrl = null;
    /**
     * Bound to the looper of the thread that loads this class; ProgressTickTask posts listener
     * updates through it.
     */
    public static Handler mainHandler = new Handler();
    public static Timer progressTimer = null;

    public static boolean isPlayingUrl(String url) {
        // url must be non-null; a null currentUrl simply yields false.
        return (url.equals(currentUrl) && MediaPlaybackManager.player != null && MediaPlaybackManager.player.isPlaying());
    }

    public static void startProgressTimer() {
        progressTimer = new Timer();
        ProgressTickTask progressTask = new ProgressTickTask();
        // The first tick runs immediately, then one every 1000 ms.
        progressTimer.schedule(progressTask, 0, 1000L);
    }

    public static void stopPlayback() {
        if (player != null) {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            player.release();
            player = null;
        }
    }

    public static void play(final String url, final Uri uri, final int position) {
        new Thread() {
            public void run() {
                // The player check matters because currentUrl stays set after a stop until a tick
                // clears it.
                if (url.equals(currentUrl) && player != null) {
                    if (position == -1) {
                        player.pause();
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer = null;
                        }
                    } else {
                        player.seekTo(position);
                        player.start();
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer = null;
                        }
                        startProgressTimer();
                    }
                } else {
                    // Releases any previous clip before creating the new player, so only one
                    // player exists at a time.
                    stopPlayback();
                    try {
                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(AppContextHolder.context, uri);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // A pause request (-1) for a clip that is not loaded starts it
                                // from the beginning.
                                mp.seekTo(position == -1 ? 0 : position);
                                mp.start();
                                // currentUrl is set only after preparation, so until then
                                // isPlayingUrl reports false for the new clip.
                                currentUrl = url;
                                startProgressTimer();
                            }
                        });
                        player.prepareAsync();
                    } catch (Exception e) {
                        Log.e("MediaPlaybackManager", "Could not prepare clip", e);
                        stopPlayback();
                    }
                }
            }
        }.start();
    }
}
