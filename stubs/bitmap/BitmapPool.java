// Stand-in for Coil's bitmap pool (renamed library code); no member is called.
package bitmap;

public interface BitmapPool {
}
