// Stand-in for an embedded media player's media load data (obfuscated).
package source;

public final class LoadData {
}
