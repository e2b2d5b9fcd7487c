// Stand-in for the embedded media player's codec info (renamed library code).
package codec;

public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
