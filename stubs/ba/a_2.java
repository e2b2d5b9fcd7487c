// Stand-in for Firebase Remote Config's obfuscated set-settings task: applies the settings to the instance.
package ba;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {
    private final com.google.firebase.remoteconfig.a_2 remoteConfig;
    private final f_2 settings;

    public a_2(com.google.firebase.remoteconfig.a_2 remoteConfig, f_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
