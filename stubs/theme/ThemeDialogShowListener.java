// Stand-in for an obfuscated library internal: a table of sorted ids and their keys.
package theme;

public class ThemeDialogShowListener {
    public int[] ids = new int[0];
    public Object[] keys = new Object[0];
}
