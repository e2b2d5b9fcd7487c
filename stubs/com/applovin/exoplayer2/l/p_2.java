// Stand-in for an obfuscated class of AppLovin's embedded ExoPlayer (listener set); only the event interface called here.
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
