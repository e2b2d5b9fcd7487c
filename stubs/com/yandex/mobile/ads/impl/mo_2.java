// Stand-in for an obfuscated Yandex Mobile Ads analytics collector (not served); only the static load-event hand-off.
package com.yandex.mobile.ads.impl;

public final class mo_2 {
    public static void L(l8_2.a_2 eventTime, ye0 loadInfo, eo_2 mediaLoad, l8_2 listener) {
    }

    public static void V(l8_2.a_2 eventTime, xc1.b_2 value, l8_2 listener) {
    }

    public static void J(l8_2.a_2 eventTime, yw0 value, l8_2 listener) {
    }

    public static void C(l8_2.a_2 eventTime, zw0 value, l8_2 listener) {
    }

    public static void R(l8_2.a_2 eventTime, com.yandex.mobile.ads.exo.metadata.Metadata metadata, l8_2 listener) {
    }

    public static void D(l8_2.a_2 eventTime, ao_2 value, l8_2 listener) {
    }

    public static void e0(l8_2.a_2 eventTime, xm_2 value, l8_2 listener) {
    }

    public static void j(l8_2.a_2 eventTime, qc1 value, l8_2 listener) {
    }

    public static void y(l8_2.a_2 eventTime, gq value, l8_2 listener) {
    }

    public static void x(l8_2.a_2 eventTime, ao_2 value, l8_2 listener) {
    }

    public static void f0(l8_2.a_2 eventTime, java.util.List value, l8_2 listener) {
    }

    public static void v(l8_2.a_2 eventTime, qc1 value, l8_2 listener) {
    }

    public static void m(mo_2 collector, xc1 value, l8_2 listener, re0 videoData) {
    }

    public static void g0(l8_2.a_2 eventTime, ht0 loadInfo, yw0 mediaLoad, java.io.IOException error, boolean cancelled, l8_2 listener) {
    }

    public static void w(l8_2.a_2 eventTime, boolean value, int reason, l8_2 listener) {
    }

    public static void I(l8_2.a_2 eventTime, int value, l8_2 listener) {
    }

    public static void b(l8_2.a_2 eventTime, float value, l8_2 listener) {
    }

    public static void A(l8_2.a_2 eventTime, int value, l8_2 listener) {
    }

    public static void X(l8_2.a_2 eventTime, int width, int height, l8_2 listener) {
    }

    public static void Z(l8_2.a_2 eventTime, Object output, long renderTime, l8_2 listener) {
    }

    public static void r(l8_2.a_2 eventTime, String name, l8_2 listener) {
    }

    public static void O(l8_2.a_2 eventTime, qw1 value, l8_2 listener) {
    }

    public static void G(l8_2.a_2 eventTime, tc1 value, l8_2 listener) {
    }
}
