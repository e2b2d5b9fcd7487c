// Stand-in for an image loader's obfuscated fetcher (outside code).
package k;

public interface g_2<T> {
    boolean a(T data);
}
