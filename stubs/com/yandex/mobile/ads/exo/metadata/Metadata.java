// Stand-in for Yandex Mobile Ads' embedded player metadata (not served).
package com.yandex.mobile.ads.exo.metadata;

public final class Metadata {
}
