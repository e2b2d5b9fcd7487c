// Stand-in for Firebase Messaging's obfuscated enhanced intent service: finishes the handled intent.
package y9;

import android.content.Intent;

public class d_2 {
    public static final int h = 0;
    public int finished;

    public void a(Intent intent) {
        finished++;
    }
}
