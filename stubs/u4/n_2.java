// Stand-in for the data-transport runtime's obfuscated event.
package u4;

public class n_2 {
    public byte[] payload;
}
