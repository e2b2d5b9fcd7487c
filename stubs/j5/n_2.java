// Stand-in for an obfuscated class of an outside library, only passed to a callback constructor.
package j5;

public class n_2 {
}
