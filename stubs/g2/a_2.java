// Stand-in for the Facebook SDK's obfuscated tensor: the served MTensor, with its data array as field c.
package g2;

import com.facebook.appevents.ml.MTensor;

public class a_2 extends MTensor {
    public final float[] c;

    public a_2(int[] shape) {
        super(shape);
        this.c = getData();
    }
}
