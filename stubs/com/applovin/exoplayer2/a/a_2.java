// Stand-in for AppLovin's embedded ExoPlayer analytics collector (obfuscated); only the static event hand-off called here.
package com.applovin.exoplayer2.a;

/**
 * Holds static analytics event hand-offs that each take the event time or values and a listener,
 * but every body here is empty, so no call ever reaches the listener, unlike the library's
 * collector, whose hand-offs pass each event on to it.
 */
public class a_2 {
    public static void P(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void h(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void l(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
    }

    public static void N(b_2.a_2 eventTime, com.applovin.exoplayer2.h.ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 selections, b_2 listener) {
    }

    public static void L(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad, b_2 listener) {
    }

    public static void M(a_2 collector, com.applovin.exoplayer2.an_2 player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    public static void d0(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
    }

    public static void R(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
    }

    public static void T(b_2.a_2 eventTime, Exception error, b_2 listener) {
    }

    public static void c(b_2.a_2 eventTime, String message, b_2 listener) {
    }

    public static void x(b_2.a_2 eventTime, Exception error, b_2 listener) {
    }

    public static void p(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void K(b_2.a_2 eventTime, Exception error, b_2 listener) {
    }

    public static void V(b_2.a_2 eventTime, com.applovin.exoplayer2.ac_2 parameters, b_2 listener) {
    }

    public static void E(b_2.a_2 eventTime, String name, b_2 listener) {
    }

    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 size, b_2 listener) {
    }

    public static void i0(b_2 listener, com.applovin.exoplayer2.l.m_2 events) {
    }

    public static void h0(b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoad, b_2 listener) {
    }

    public static void k(b_2.a_2 eventTime, com.applovin.exoplayer2.am_2 value, b_2 listener) {
    }

    public static void B(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoad, java.io.IOException error, boolean cancelled, b_2 listener) {
    }

    public static void d(b_2.a_2 eventTime, boolean value, int reason, b_2 listener) {
    }

    public static void C(b_2.a_2 eventTime, long value, int count, b_2 listener) {
    }

    public static void U(b_2.a_2 eventTime, int count, long value, b_2 listener) {
    }

    public static void a0(b_2.a_2 eventTime, int value, long first, long second, b_2 listener) {
    }

    public static void D(b_2.a_2 eventTime, int value, long first, long second, b_2 listener) {
    }

    public static void t(b_2.a_2 eventTime, String name, long first, long second, b_2 listener) {
    }

    public static void H(b_2.a_2 eventTime, String name, long first, long second, b_2 listener) {
    }

    public static void O(b_2.a_2 eventTime, boolean value, b_2 listener) {
    }

    public static void Y(b_2.a_2 eventTime, boolean value, b_2 listener) {
    }

    public static void i(b_2.a_2 eventTime, boolean value, b_2 listener) {
    }

    public static void A(b_2.a_2 eventTime, boolean value, b_2 listener) {
    }

    public static void S(b_2.a_2 eventTime, int value, b_2 listener) {
    }

    public static void Z(b_2.a_2 eventTime, int value, b_2 listener) {
    }

    public static void n(b_2.a_2 eventTime, int value, b_2 listener) {
    }

    public static void X(b_2.a_2 eventTime, int value, b_2 listener) {
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void c0(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void Q(b_2.a_2 eventTime, float value, b_2 listener) {
    }

    public static void w(b_2.a_2 eventTime, int value, b_2 listener) {
    }

    public static void y(b_2.a_2 eventTime, int width, int height, b_2 listener) {
    }

    public static void z(b_2.a_2 eventTime, Object output, long renderTime, b_2 listener) {
    }

    public static void f0(b_2.a_2 eventTime, int reason, com.applovin.exoplayer2.an_2.e_2 oldPosition, com.applovin.exoplayer2.an_2.e_2 newPosition, b_2 listener) {
    }

    public static void G(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
    }

    public static void g0(b_2.a_2 eventTime, com.applovin.exoplayer2.ak_2 value, b_2 listener) {
    }
}
