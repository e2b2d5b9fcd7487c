// Stand-in for an embedded media player's stream format (obfuscated).
package exo;

public final class StreamFormat {
}
