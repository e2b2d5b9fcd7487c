// Stand-in for the budiyev code scanner (library not served). The camera is a device: this one "sees" the image file
// named by the system property codescanner.picture (front or back camera alike) and decodes it for real with zxing, one
// frame every 100 ms while the preview runs. w is the flash state, y the zoom.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class CodeScanner {
    public static final String PICTURE_PROPERTY = "codescanner.picture";
    public static final int MAX_ZOOM = 10;
    public static final long FRAME_INTERVAL_MILLIS = 100L;
    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;

    private final CodeScannerView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::onFrame;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private List<BarcodeFormat> formats;
    private int camera = CAMERA_BACK;
    private boolean previewActive;
    public boolean w;
    public int y;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    /** Flash on or off. */
    public void g(boolean enabled) {
        w = enabled;
    }

    /** Zoom, 0 to MAX_ZOOM; the preview shows the picture enlarged. */
    public void i(int zoom) {
        y = Math.max(0, Math.min(MAX_ZOOM, zoom));
        float scale = 1f + y / (float) MAX_ZOOM;
        view.preview.setScaleX(scale);
        view.preview.setScaleY(scale);
    }

    public void startPreview() {
        previewActive = true;
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_INTERVAL_MILLIS);
    }

    public void stopPreview() {
        previewActive = false;
        handler.removeCallbacks(frame);
    }

    public void releaseResources() {
        stopPreview();
        view.preview.setImageDrawable(null);
    }

    private void onFrame() {
        if (!previewActive) {
            return;
        }
        String path = System.getProperty(PICTURE_PROPERTY);
        Bitmap picture = null;
        // Read through a plain stream: decodeFile's own close fails under Robolectric's native graphics.
        if (path != null) {
            try (FileInputStream input = new FileInputStream(path)) {
                picture = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                picture = null;
            }
        }
        if (picture == null) {
            handler.postDelayed(frame, FRAME_INTERVAL_MILLIS);
            return;
        }
        view.preview.setImageBitmap(picture);
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            handler.postDelayed(frame, FRAME_INTERVAL_MILLIS);
            return;
        } catch (RuntimeException e) {
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
            return;
        }
        // As with a real scanner, decoding pauses after a result until the preview is started again.
        previewActive = false;
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }
}
