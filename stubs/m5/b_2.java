// Stand-in for an obfuscated extractor of an embedded ExoPlayer (Google's copy).
package m5;

public class b_2 implements j5.i_2 {
}
