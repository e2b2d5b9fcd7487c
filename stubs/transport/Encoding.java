// Stand-in for the data transport's payload encoding (renamed library code).
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
