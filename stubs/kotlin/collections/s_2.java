// Stand-in for Kotlin's obfuscated collection helpers (kotlin.collections.CollectionsKt: toList, plus).
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class s_2 {
    /**
     * Always returns a new ArrayList, while Kotlin's toList returns emptyList or a singleton list
     * when there are fewer than two elements.
     */
    public static <T> List<T> k0(Iterable<? extends T> elements) {
        ArrayList<T> list = new ArrayList<>();
        elements.forEach(list::add);
        return list;
    }

    public static <T> List<T> Y(Collection<? extends T> elements, T element) {
        ArrayList<T> list = new ArrayList<>(elements);
        list.add(element);
        return list;
    }
}
