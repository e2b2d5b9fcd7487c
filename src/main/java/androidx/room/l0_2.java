/*
 * Concatenates five parts in order; a("w", 2, "h", 3, "") returns "w2h3".
 */
package androidx.room;

public final class l0_2 {
  public static String a(String str, int i, String str2, int i2, String str3) {
    return str + i + str2 + i2 + str3;
  }
}
