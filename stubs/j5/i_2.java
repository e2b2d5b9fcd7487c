// Stand-in for an obfuscated extractor of an embedded ExoPlayer (Google's copy).
package j5;

public interface i_2 {
}
