// Stand-in for protobuf-lite's message base as the obfuscated Firebase code calls it: a builder a_2 that copies on write (d()), edits
// the message in its field d and builds (b()).
package com.google.protobuf;

public abstract class GeneratedMessageLite implements Cloneable {
    public GeneratedMessageLite copy() {
        try {
            return (GeneratedMessageLite) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class a_2 {
        public GeneratedMessageLite d;

        public a_2(GeneratedMessageLite message) {
            d = message;
        }

        public void d() {
            d = d.copy();
        }

        public GeneratedMessageLite b() {
            return d;
        }
    }
}
