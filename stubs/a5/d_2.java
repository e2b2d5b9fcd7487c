// Stand-in for the data-transport runtime's obfuscated uploader step: the result it produces.
package a5;

public class d_2 {
    public Object H() {
        return null;
    }
}
