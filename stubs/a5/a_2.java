// Stand-in for the data-transport runtime's obfuscated event store configuration: b is the size limit in bytes.
package a5;

public final class a_2 {
    public final long b;

    public a_2(long maxStorageSizeInBytes) {
        b = maxStorageSizeInBytes;
    }
}
