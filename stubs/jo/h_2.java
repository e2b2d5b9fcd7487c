// Stand-in for okio's obfuscated buffered source (outside code; no member is called).
package jo;

public interface h_2 {
}
