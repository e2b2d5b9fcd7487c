// Stand-in for Coil's requested image size (the Coil image loader is not on the class path); no member is called.
package coil.size;

public class Size {
}
