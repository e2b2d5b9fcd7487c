// Stand-in for the Facebook SDK's fetched app settings (obfuscated): h allows automatic app-event logging.
package com.facebook.internal;

public class m_2 {
    public boolean h;
}
