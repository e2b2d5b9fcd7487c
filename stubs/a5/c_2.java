// Stand-in for an obfuscated class of Google's data-transport runtime (the upload scheduler); only the member called here.
package a5;

public class c_2 {
    public Object u() {
        return null;
    }
}
