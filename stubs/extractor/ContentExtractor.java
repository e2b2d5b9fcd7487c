// Stand-in for an embedded media player's extractor (renamed library code).
package extractor;

public interface ContentExtractor {
}
