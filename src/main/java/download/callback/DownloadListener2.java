/*
 * Callback contract for download task events. Start and cancel arrive either as a task object or
 * as a task id, and pause is reported by package name.
 */
package download.callback;

import com.huawei.openalliance.ad.download.app.AppDownloadTask;

/**
 * 下载回调接口
 */
public interface DownloadListener2 {
    void onTaskStart(AppDownloadTask appDownloadTask);

    void onTaskStartById(String taskId);

    void onTaskPause(String packageName);

    void onTaskCancel(AppDownloadTask appDownloadTask);

    void onTaskCancelById(String taskId);

}
