// Stand-in for an obfuscated text cue of an embedded ExoPlayer: bundle keys and the cue's values.
package g6;

import android.graphics.Bitmap;
import android.text.Layout;

public class a_2 implements e5.i_2 {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final float position;
    public final float size;

    /**
     * Only six of these values are kept here; ExoPlayer's Cue also keeps lineType, textSize and
     * the rest as fields.
     */
    public a_2(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType,
               int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight,
               boolean windowColorSet, int windowColor, int verticalType, float shrinkFactor, Object unused) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.position = position;
        this.size = size;
    }

    public static String b(int field) {
        return Integer.toString(field, 36);
    }
}
