// Stand-in for an embedded media player's track selections (obfuscated).
package selection;

public final class TrackSelections {
}
