// Stand-in for Kotlin reflection's two sets of annotations as one (renamed library internal): the first's, then the second's.
package annotations;

import java.util.ArrayList;
import java.util.Iterator;

public class CombinedAnnotations implements Annotations {
    private final Annotations first;
    private final Annotations second;

    public CombinedAnnotations(Annotations first, Annotations second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean isEmpty() {
        return first.isEmpty() && second.isEmpty();
    }

    @Override
    public Iterator<Object> iterator() {
        ArrayList<Object> all = new ArrayList<>();
        first.forEach(all::add);
        second.forEach(all::add);
        return all.iterator();
    }
}
