package cn.pritavan.scanner.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Receives, on the main thread, what ScanManager decoded or why it failed.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
