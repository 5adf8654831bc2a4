/*
 * Events of one download; DownloadRequest posts each of them on the main thread.
 */
package cn.pritavan.network;

public interface DownloadCallback {
    void onCancel();

    void onCompleted(String saveFilePath);

    void onDownLoading(double percent);

    void onError(Throwable throwable);

    void onStart(double percent);
}
