// Stand-in for an obfuscated class of an outside library, only passed to a callback constructor.
package h6;

public class c_2 {
}
