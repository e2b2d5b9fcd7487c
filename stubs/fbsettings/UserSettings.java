// Stand-in for the Facebook SDK's user settings (obfuscated): the automatic app-event logging switch, off by default.
package fbsettings;

public final class UserSettings {
    public static final UserSettings INSTANCE = new UserSettings();
    public static final Setting autoLogAppEvents = new Setting(false);

    public void initialize() {
    }

    public static final class Setting {
        public boolean enabled;

        public Setting(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
