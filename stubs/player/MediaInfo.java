// Stand-in for the embedded media player's media item info (obfuscated library code).
package player;

public final class MediaInfo {
}
