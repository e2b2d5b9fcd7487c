// Stand-in for an obfuscated decoder reuse evaluation of an outside library's embedded media player.
package h5;

public final class i_2 {
}
