// Stand-in for an obfuscated FirebaseUI Auth helper; only its listener interface.
package com.firebase.ui.auth.util.ui;

public final class c_2 {
    public interface a_2 {
        void q();
    }
}
