/*
 * Adds the IEEE bit pattern of f to i and multiplies by i2, with int overflow wrapping; a(0f, 5,
 * 31) returns 155.
 */
package androidx.window.embedding;

public final class g_2 {
  public static int a(float f, int i, int i2) {
    return (i + Float.floatToIntBits(f)) * i2;
  }
}
