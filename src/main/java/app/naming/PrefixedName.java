/*
 * Stores TextJoiner.join of a fixed prefix and the constructor value.
 */
package app.naming;

import text.TextJoiner;

public class PrefixedName {
    public String name;

    public PrefixedName(String value) {
        name = TextJoiner.join("UnityScar", value);
    }
}
