// Stand-in for the embedded media player's extractor (renamed library code).
package extractor;

public interface Extractor {
}
