// Stand-in for an obfuscated extractor of an embedded ExoPlayer (Google's copy).
package s5;

public class w_2 implements j5.i_2 {
}
