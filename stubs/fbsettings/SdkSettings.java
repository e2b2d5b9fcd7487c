// Stand-in for the Facebook SDK's settings holder (obfuscated).
package fbsettings;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();
}
