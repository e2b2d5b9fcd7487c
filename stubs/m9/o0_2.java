// Stand-in for Firebase In-App Messaging's obfuscated campaign fetch step.
package m9;

public class o0_2 {
    public final p0_2 manager;
    public final String trigger;

    public o0_2(p0_2 manager, String trigger, Object campaignFilter, Object triggerFilter, Object contentMapper) {
        this.manager = manager;
        this.trigger = trigger;
    }
}
