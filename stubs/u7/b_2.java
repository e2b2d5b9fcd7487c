// Stand-in for an obfuscated Firebase component interface.
package u7;

public interface b_2 {
}
