// Stand-in for an image loader's obfuscated component registry (outside code): its mappers, fetchers and decoders.
package g;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final List b = new ArrayList();
    public final List c = new ArrayList();
    public final List<j.d_2> d = new ArrayList<>();
}
