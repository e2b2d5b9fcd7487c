// Stand-in for an obfuscated Custom Tabs / Trusted Web Activity client of an outside library.
package h7;

public class a_2 {
}
