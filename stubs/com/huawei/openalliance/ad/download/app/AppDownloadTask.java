// Stand-in for Huawei Ads' app download task (not served); no member is called.
package com.huawei.openalliance.ad.download.app;

public class AppDownloadTask {
}
