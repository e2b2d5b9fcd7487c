// Stand-in for an obfuscated player value of an outside library's embedded media player.
package e5;

public final class w1_2 {
}
