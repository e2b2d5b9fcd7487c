// Stand-in for an obfuscated decoder counters record of an outside library's embedded media player.
package g5;

public final class d_2 {
}
