// Stand-in for the consent SDK's debug settings (the consent SDK is not served).
package app.consentsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Values are set through public fields, where the consent SDK's builder offers setters.
 */
public class ConsentDebugSettings {
    public final int debugGeography;
    public final List<String> testDeviceHashedIds;

    ConsentDebugSettings(Builder builder) {
        this.debugGeography = builder.debugGeography;
        this.testDeviceHashedIds = builder.testDeviceHashedIds;
    }

    public static class Builder {
        public final Context context;
        public int debugGeography;
        public final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
