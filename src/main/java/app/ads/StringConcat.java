package app.ads;

public final class StringConcat {
    /** Joins three strings with a builder of the given initial capacity. */
    public static String concat(int structureSize, String a, String b, String c) {
        // Capacity is only a sizing hint; longer results still grow the builder.
        StringBuilder tag = new StringBuilder(structureSize);
        tag.append(a);
        tag.append(b);
        tag.append(c);
        return tag.toString();
    }
}
