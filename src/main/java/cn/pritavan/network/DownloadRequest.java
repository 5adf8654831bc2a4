/*
 * Downloads one URL into a file on a pool thread and keeps its progress in the f_download table so
 * a later run can resume. run reads the stored record: with no record, a missing file or a
 * different save path it starts from zero with a plain GET, otherwise it resumes with a Range
 * request from the saved byte count. handleCall executes the call synchronously and writeToFile
 * streams the body into the file at that offset. Callbacks are posted to the main thread, and
 * onCompleted, onError and onCancel each remove the URL from DownloadManager.
 */
package cn.pritavan.network;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadRequest implements Runnable {
    /**
     * Stored progress record for this URL; loaded in run and replaced by a fresh one when a new
     * download starts.
     */
    private DownLoadInfo mDownloadInfo;
    private String mFileUrl;
    private String mSaveFilePath;
    private DownloadCallback mCallback = null;
    /**
     * Length of the current response body, -1 when the server sends none; caps how many bytes
     * writeToFile reads.
     */
    private long mFileSize = 0;
    /**
     * Bytes read from the current response only; mFileSizeTotalDownloaded also counts the bytes
     * saved before it.
     */
    private long mFileSizeDownloaded = 0;
    private long mFileSizeTotalDownloaded = 0;
    /**
     * One mebibyte, 1024 × 1024.
     */
    private final long CALL_BACK_LENGTH = 1048576;

    public DownloadRequest(String fileUrl, String saveFilePath, DownloadCallback callback) {
        this.mFileUrl = fileUrl;
        this.mSaveFilePath = saveFilePath;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        this.mDownloadInfo = DbUtils.getInstance().loadDownloadInfo(this.mFileUrl);
        // A new record starts at 0 percent and is first saved in handleCall, once the body's
        // length is known.
        if (needCreatedNewDownloadInfo()) {
            onStart(0.0d);
            this.mDownloadInfo = new DownLoadInfo();
            this.mDownloadInfo.createdTime = System.currentTimeMillis();
            this.mDownloadInfo.fileUrl = this.mFileUrl;
            this.mDownloadInfo.saveFilePath = this.mSaveFilePath;
            downloadFileWithoutCache();
            return;
        }
        // Resuming reports the saved percentage before any new bytes arrive.
        onStart(this.mDownloadInfo.getDownloadPercent());
        downloadFileWithCache();
    }

    /**
     * Returns false only when the stored file still exists and the same path is requested again. A
     * stored file at another path is deleted so the new path starts from zero; a missing file
     * needs no delete.
     */
    private boolean needCreatedNewDownloadInfo() {
        if (this.mDownloadInfo == null) {
            return true;
        }
        File file = new File(this.mDownloadInfo.saveFilePath);
        if (!file.exists()) {
            return true;
        }
        if (TextUtils.equals(this.mSaveFilePath, this.mDownloadInfo.saveFilePath)) {
            return false;
        }
        file.delete();
        return true;
    }

    private void downloadFileWithCache() {
        // A record whose saved count equals its size is finished, so no request is sent.
        if (this.mDownloadInfo.downloadedSize == this.mDownloadInfo.fileSize) {
            if (TextUtils.equals(this.mSaveFilePath, this.mDownloadInfo.saveFilePath)) {
                onCompleted(this.mSaveFilePath);
                return;
            }
            try {
                copyFile(this.mDownloadInfo.saveFilePath, this.mSaveFilePath);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                onError(e);
                return;
            }
        }
        // For example, 1,048,576 of 5,000,000 bytes saved gives bytes=1048576-5000000; the start
        // is the next offset to write, since offsets count from zero.
        String range = "bytes=" + this.mDownloadInfo.downloadedSize + "-" + this.mDownloadInfo.fileSize;
        Call<ResponseBody> download = NetworkCall.getInstance().getDownloadService().downloadFile(this.mDownloadInfo.fileUrl, range);
        handleCall(download);
    }

    private void copyFile(String srcFile, String cloneFile) throws IOException {
        File outputFile = createFileIfNotExist(cloneFile);
        File inputFile = new File(srcFile);
        copyFileUsingFileChannels(inputFile, outputFile);
    }

    /**
     * transferFrom copies inputChannel.size() bytes from position 0; FileOutputStream truncates an
     * existing destination first, and both channels are closed in finally even when the copy
     * throws.
     */
    private static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0L, inputChannel.size());
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    private void downloadFileWithoutCache() {
        Call<ResponseBody> download = NetworkCall.getInstance().getDownloadService().getDownloadFileHeader(this.mFileUrl);
        handleCall(download);
    }

    /**
     * A non-successful response is reported through onError.
     */
    private void handleCall(Call<ResponseBody> download) {
        try {
            Response<ResponseBody> response = download.execute();
            if (!response.isSuccessful()) {
                onError(new IOException("HTTP " + response.code()));
                return;
            }
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            // Only a record without a size takes the response length as the total; a resumed
            // response holds just the remaining bytes, so the stored total is kept.
            if (this.mDownloadInfo.fileSize <= 0) {
                this.mDownloadInfo.fileSize = contentLength;
                this.mDownloadInfo.save();
            }
            // This caps the current response alone: after a resume from 1,048,576 of 5,000,000, a
            // body of 3,951,424 bytes stops the loop after those bytes while the total count
            // reaches 5,000,000.
            this.mFileSize = contentLength;
            // A resumed range request writes on from the bytes already saved.
            if (writeToFile(body, this.mDownloadInfo.downloadedSize, contentLength)) {
                onCompleted(this.mSaveFilePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * The URL is removed before the post, so a new job for it may be accepted even before the
     * callback runs.
     */
    private void onCompleted(final String saveFile) {
        DownloadManager.getInstance().removeRequest(this.mFileUrl);
        if (this.mCallback != null) {
            DownloadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadRequest.this.mCallback.onCompleted(saveFile);
                }
            });
        }
    }

    /**
     * The loop stops after mFileSize bytes, or at end of stream when the length is unknown (-1);
     * progress fires after each mebibyte, and the record is saved in finally whether the copy
     * succeeds or fails.
     */
    private boolean writeToFile(ResponseBody responseBody, long downloadedSize, long sourceLength) {
        // The running total starts from the saved offset so percentages cover the whole file, not
        // just this response.
        this.mFileSizeTotalDownloaded = downloadedSize;
        try {
            File saveFile = createFileIfNotExist(this.mSaveFilePath);
            // rw mode keeps existing content, and seek puts the first write at the saved offset,
            // so earlier bytes are not rewritten.
            RandomAccessFile fos = new RandomAccessFile(saveFile, "rw");
            fos.seek(downloadedSize);
            InputStream is = null;
            try {
                byte[] bytes = new byte[4096];
                is = responseBody.byteStream();
                while (this.mFileSize < 0 || this.mFileSizeDownloaded < this.mFileSize) {
                    int read = is.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    fos.write(bytes, 0, read);
                    this.mFileSizeDownloaded += read;
                    this.mFileSizeTotalDownloaded += read;
                    // Percent is total over the stored file size, rounded half-up to two places:
                    // 2,621,440 of 5,242,880 gives 0.5. The in-memory record follows along but
                    // reaches the database only in finally.
                    if (this.mFileSizeDownloaded >= CALL_BACK_LENGTH || this.mFileSizeTotalDownloaded + 1 == this.mDownloadInfo.fileSize) {
                        BigDecimal downloadPercent = new BigDecimal((double) this.mFileSizeTotalDownloaded / this.mDownloadInfo.fileSize);
                        onDownloading(downloadPercent.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        this.mDownloadInfo.downloadedSize = this.mFileSizeTotalDownloaded;
                    }
                }
                this.mDownloadInfo.downloadedSize = this.mFileSizeTotalDownloaded;
                // A body of unknown length has its size once it has all been read.
                if (this.mDownloadInfo.fileSize < 0) {
                    this.mDownloadInfo.fileSize = this.mFileSizeTotalDownloaded;
                }
                return true;
            } catch (IOException e) {
                // Handed to the outer catch, which tells an interrupt from an error.
                throw e;
            } finally {
                this.mDownloadInfo.updateTime = System.currentTimeMillis();
                this.mDownloadInfo.save();
                fos.close();
                if (is != null) {
                    is.close();
                }
                if (responseBody != null) {
                    responseBody.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            responseBody.close();
            // An InterruptedIOException other than a timeout counts as a cancel; a
            // SocketTimeoutException, though also an InterruptedIOException, is reported as an
            // error like any other IOException.
            if ((e instanceof InterruptedIOException) && !(e instanceof SocketTimeoutException)) {
                onCancel();
            } else {
                onError(e);
            }
        }
        return false;
    }

    private File createFileIfNotExist(String saveFilePath) throws IOException {
        File saveFile = new File(saveFilePath);
        File folder = saveFile.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        if (!saveFile.exists()) {
            saveFile.createNewFile();
        }
        return saveFile;
    }

    /**
     * Same removal and posting as onCompleted, but the callback receives the exception.
     */
    private void onError(final IOException e) {
        DownloadManager.getInstance().removeRequest(this.mFileUrl);
        if (this.mCallback != null) {
            DownloadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadRequest.this.mCallback.onError(e);
                }
            });
        }
    }

    private void onCancel() {
        DownloadManager.getInstance().removeRequest(this.mFileUrl);
        if (this.mCallback != null) {
            DownloadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadRequest.this.mCallback.onCancel();
                }
            });
        }
    }

    /**
     * Progress does not remove the request; the URL stays running until onCompleted, onError or
     * onCancel.
     */
    private void onDownloading(final double percent) {
        if (this.mCallback != null) {
            DownloadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadRequest.this.mCallback.onDownLoading(percent);
                }
            });
        }
    }

    private void onStart(final double percent) {
        if (this.mCallback != null) {
            DownloadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    DownloadRequest.this.mCallback.onStart(percent);
                }
            });
        }
    }
}
