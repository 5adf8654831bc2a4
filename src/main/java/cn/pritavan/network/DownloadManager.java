/*
 * Runs each download job as a DownloadRequest on a fixed pool of worker threads and tracks which
 * URLs are still running. Its constructor opens the progress database with NetworkCall's stored
 * context, so NetworkCall.init has to run before the first getInstance. Workers post their
 * callbacks through the shared main-thread handler and call removeRequest when a job completes,
 * fails or is cancelled, which frees the URL for a new job.
 */
package cn.pritavan.network;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static final int MAX_POOL_THREAD_COUNT = 3;
    private static DownloadManager instance;
    private ExecutorService executorService;
    private Handler mainThreadHandler;
    private Map<String, DownloadRequest> requestMap = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        // At most three downloads transfer at once; further jobs wait in the pool's queue.
        this.executorService = Executors.newFixedThreadPool(MAX_POOL_THREAD_COUNT);
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        DbUtils.getInstance().init(NetworkCall.getContext());
    }

    /**
     * A URL stays in requestMap from here until its request ends, so a second call meanwhile is
     * refused; the map is concurrent because the workers remove from it.
     */
    public void download(String fileUrl, String saveFilePath, DownloadCallback callback) {
        if (this.requestMap.get(fileUrl) == null) {
            DownloadRequest request = new DownloadRequest(fileUrl, saveFilePath, callback);
            this.requestMap.put(fileUrl, request);
            this.executorService.execute(request);
        } else if (callback != null) {
            callback.onError(new IllegalStateException("文件正在下载，请勿重复提交..."));
        }
    }

    public Handler getMainThreadHandler() {
        return this.mainThreadHandler;
    }

    public void removeRequest(String fileUrl) {
        this.requestMap.remove(fileUrl);
    }
}
