// Stand-in for an obfuscated Kotlin reflection internal: a type's attributes, one slot a kind.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class c1_2 implements Iterable<a1_2> {
    public static final a_2 d = new a_2();
    public final Slots c = new Slots();

    public c1_2(List<? extends a1_2> attributes) {
        for (a1_2 attribute : attributes) {
            if (attribute == null) {
                continue;
            }
            int index = d.b(attribute.b());
            while (c.size() <= index) {
                c.add(null);
            }
            c.set(index, attribute);
        }
    }

    public boolean isEmpty() {
        return !iterator().hasNext();
    }

    @Override
    public Iterator<a1_2> iterator() {
        ArrayList<a1_2> attributes = new ArrayList<>();
        for (a1_2 attribute : c) {
            if (attribute != null) {
                attributes.add(attribute);
            }
        }
        return attributes.iterator();
    }

    /**
     * The slots: a kind without an attribute holds null.
     */
    public static class Slots extends ArrayList<a1_2> {
        public int d() {
            return size();
        }

        @Override
        public a1_2 get(int index) {
            return index < size() ? super.get(index) : null;
        }
    }

    /**
     * The kinds' slot numbers, in the order the kinds are first seen.
     */
    public static class a_2 {
        private final List<Object> kinds = new ArrayList<>();

        public synchronized int b(Object kind) {
            if (!kinds.contains(kind)) {
                kinds.add(kind);
            }
            return kinds.indexOf(kind);
        }

        public c1_2 c(List<? extends a1_2> attributes) {
            return new c1_2(attributes);
        }
    }
}
