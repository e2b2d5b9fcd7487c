// Stand-in for myTarget's click handler (obfuscated): opens the resolved URL of a banner.
package com.my.target;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class u0_2 {
    public static void a(u0_2 handler, b_2 banner, Context context, String url) {
        if (url != null) {
            banner.url = url;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
