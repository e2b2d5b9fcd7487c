// Stand-in for an obfuscated decoder counters class of an outside library's embedded media player.
package h5;

public class e_2 {
}
