// Stand-in for the Facebook SDK's app-settings fetcher (obfuscated); only its callback interface.
package appevents;

public final class SettingsFetcher {
    public interface Callback {
        void b();
    }
}
