// Stand-in for an image loader's obfuscated decoder (outside code).
package j;

public interface d_2 {
    boolean a(jo.h_2 source, String mimeType);
}
