// Stand-in for the embedded media player's container extractor (renamed library code).
package container;

import extractor.Extractor;

public final class ContainerExtractor implements Extractor {
}
