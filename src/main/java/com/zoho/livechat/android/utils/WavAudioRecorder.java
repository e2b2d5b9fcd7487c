package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.view.View;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records a voice note from the microphone into a WAV file: the chat screen writes the file's
 * header and starts it; each period the samples read go into the file and the recording view
 * swells with their loudness; b() stops it and fills in the header's sizes, a() lets it go.
 */
public class WavAudioRecorder {

    public enum State {INITIALIZING, READY, RECORDING, ERROR, STOPPED}

    /** The sample rates tried, from the highest. */
    public static final int[] u = {44100, 22050, 16000, 11025, 8000};

    /** The microphone. */
    public AudioRecord d;
    /** The file's path. */
    public String e;
    public State f;
    /** Whether the samples read are kept (false while the finger slides to cancel). */
    public boolean j = true;
    /** The file being written. */
    public RandomAccessFile k;
    /** Channels. */
    public short l;
    /** Sample rate. */
    public int m;
    /** Bits a sample. */
    public short n;
    /** Frames a period. */
    public int p;
    /** One period's samples. */
    public byte[] q;
    /** Bytes of samples written. */
    public int r;
    public final View animView;
    public final Activity activity;

    public WavAudioRecorder(int audioSource, int sampleRate, int channelConfig, int audioFormat, View animView, Activity activity) {
        this.animView = animView;
        this.activity = activity;
        try {
            n = (short) (audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8);
            l = (short) (channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
            m = sampleRate;
            p = sampleRate * 120 / 1000;
            int bufferSize = p * 2 * n * l / 8;
            int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            if (bufferSize < minSize) {
                bufferSize = minSize;
                p = bufferSize / (2 * n * l / 8);
            }
            d = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            if (d.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord initialization failed");
            }
            d.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioRecord recorder) {
                }

                @Override
                public void onPeriodicNotification(AudioRecord recorder) {
                    if (f != State.RECORDING) {
                        return;
                    }
                    int read = recorder.read(q, 0, q.length);
                    if (read <= 0 || !j) {
                        return;
                    }
                    try {
                        k.write(q, 0, read);
                        r += read;
                    } catch (IOException e) {
                        f = State.ERROR;
                        return;
                    }
                    showLoudness(read);
                }
            });
            d.setPositionNotificationPeriod(p);
            e = null;
            f = State.INITIALIZING;
        } catch (Exception ex) {
            f = State.ERROR;
        }
    }

    private void showLoudness(int read) {
        int peak = 0;
        for (int i = 0; i + 1 < read; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((q[i] & 0xff) | (q[i + 1] << 8))));
        }
        final float scale = 1f + peak / 32768f;
        if (activity != null && animView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    animView.setScaleX(scale);
                    animView.setScaleY(scale);
                }
            });
        }
    }

    /**
     * Lets the recorder go: stops a recording under way and frees the microphone.
     */
    public void a() {
        if (f == State.RECORDING) {
            b();
        } else {
            closeFile();
        }
        if (d != null) {
            d.release();
        }
    }

    /**
     * Stops a recording and writes the sizes into the file's header.
     */
    public void b() {
        if (f == State.RECORDING) {
            d.stop();
            try {
                k.seek(4);
                k.writeInt(Integer.reverseBytes(36 + r));
                k.seek(40);
                k.writeInt(Integer.reverseBytes(r));
            } catch (IOException e) {
                f = State.ERROR;
            }
            closeFile();
            f = State.STOPPED;
        } else {
            f = State.ERROR;
        }
    }

    private void closeFile() {
        try {
            if (k != null) {
                k.close();
            }
        } catch (IOException e) {
            // the file stays as written
        }
    }
}
