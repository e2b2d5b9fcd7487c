// Stand-in for the data-transport runtime's obfuscated transport context (backend and priority).
package u4;

public class s_2 {
    public String backendName;
}
