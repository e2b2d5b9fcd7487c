// Stand-in for an embedded media player's media metadata (renamed library code): the fields its builder takes.
package media;

import android.net.Uri;
import android.os.Bundle;

public final class Metadata implements Restorable {
    public final Builder fields;

    private Metadata(Builder fields) {
        this.fields = fields;
    }

    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    public static final class Builder {
        public CharSequence text0, text1, text2, text3, text4, text5, text6, text22, text23, text24, text27, text28, text30;
        public Uri uri7, uri11;
        public byte[] data10;
        public Integer dataType29, number12, number13, number14, number16, number17, number18, number19, number20, number21,
                number25, number26;
        public Boolean flag15;
        public Bundle extras;
        public Score score8, score9;

        /**
         * Unlike the player's MediaMetadata, build here keeps the builder itself rather than
         * copying its values.
         */
        public Metadata build() {
            return new Metadata(this);
        }
    }
}
