/*
 * transform gets a BitmapPool, a Bitmap and a Size with a Continuation; key returns a String.
 */
package app.imageloader;

import android.graphics.Bitmap;

import coil.size.Size;

import kotlin.coroutines.Continuation;
import bitmap.BitmapPool;

public interface ImageTransformation {

    Object transform(BitmapPool pool, Bitmap bitmap, Size size, Continuation<? super Bitmap> continuation);

    String key();
}
