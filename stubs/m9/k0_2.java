// Stand-in for an obfuscated Firebase In-App Messaging lambda holder.
package m9;

public final class k0_2 {
    public static final k0_2 c = new k0_2();
}
