// Stand-in for the data-transport runtime's payload encoding (obfuscated).
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
