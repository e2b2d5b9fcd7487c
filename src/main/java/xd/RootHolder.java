package xd;

import h8.d_2;

/**
 * The root reference of the referral database, made on first use.
 */
public final class RootHolder {
    public static d_2 instance;
}
