// Stand-in for an obfuscated media format of an outside library's embedded media player.
package e5;

public final class n0_2 {
}
