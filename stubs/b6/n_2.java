// Stand-in for an obfuscated media load record of an outside library's embedded media player.
package b6;

public final class n_2 {
}
