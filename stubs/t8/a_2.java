// Stand-in for the Firebase encoders' obfuscated DataEncoder interface.
package t8;

public interface a_2 {
}
