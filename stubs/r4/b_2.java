// Stand-in for an obfuscated class of Google's data-transport runtime (a payload encoding).
package r4;

public class b_2 {
}
