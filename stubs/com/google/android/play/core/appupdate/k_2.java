// Stand-in for an obfuscated file-storage helper of an outside library (not served): where a downloaded attachment is kept.
package com.google.android.play.core.appupdate;

import android.content.Context;

import java.io.File;

public final class k_2 {
    public final File folder;

    public k_2(File folder) {
        this.folder = folder;
    }

    public static k_2 a(Context context) {
        return new k_2(new File(context.getFilesDir(), "attachments"));
    }

    public String b(String id, String name) {
        return new File(folder, id + "_" + name).getPath();
    }
}
