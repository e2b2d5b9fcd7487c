// Stand-in for the Mediation Test Suite's caption of a component (the suite is not served; obfuscated members): which component, its state and its version.
package com.google.android.ads.mediationtestsuite.dataobjects;

import com.google.android.ads.mediationtestsuite.viewmodels.TestState;
import com.pelteno.qr.scanner.R;

public class Caption {
    private final Component component;
    private final TestState testState;
    private final String version;

    public Caption(Component component, TestState testState, String version) {
        this.component = component;
        this.testState = testState;
        this.version = version;
    }

    public Component a() {
        return component;
    }

    public TestState b() {
        return testState;
    }

    public String c() {
        return version;
    }

    public enum Component {
        SDK(R.string.gmts_sdk),
        ADAPTER(R.string.gmts_adapter);

        private final int stringResId;

        Component(int stringResId) {
            this.stringResId = stringResId;
        }

        public int getStringResId() {
            return stringResId;
        }
    }
}
