// Stand-in for an obfuscated Facebook SDK app-events feature owner (the crash shield's key).
package com.facebook.appevents;

public final class m_2 {
}
