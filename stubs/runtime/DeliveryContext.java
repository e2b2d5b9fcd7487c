// Stand-in for the data-transport runtime's transport context (obfuscated).
package runtime;

public class DeliveryContext {
    public String backendName;
}
