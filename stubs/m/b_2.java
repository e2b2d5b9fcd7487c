// Stand-in for an image loader's obfuscated data mapper (outside code).
package m;

public interface b_2 {
    boolean a(Object data);

    Object b(Object data);
}
