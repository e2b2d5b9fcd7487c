// Stand-in for an embedded media player's track groups (obfuscated).
package source;

public final class TrackGroups {
}
