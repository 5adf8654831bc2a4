/*
 * Ties the camera's lifecycle to the host screen and decodes preview frames one at a time. The
 * constructor fixes the zxing formats and listens for the preview surface. onResume opens the
 * camera, and the preview starts from whichever comes second: onResume with the surface ready, or
 * surfaceCreated with the camera open. Each start asks for one frame; onPreviewFrame either posts
 * a result to the listener on the main thread and stops, or asks for the next frame. onPause
 * releases the camera, so onResume must run again before scanning resumes.
 */
package cn.pritavan.scanner.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the camera's preview on a SurfaceView and decodes its frames with zxing, one frame at a
 * time, until one holds a code; the listener then gets the result and scanning waits for reScan.
 * The mode chooses the formats: 256 bar codes, 512 QR codes, 768 both.
 */
public class ScanManager implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Bit flags tested with &, so MODE_BARCODE | MODE_QRCODE (768) passes both checks and lists
     * all seven formats.
     */
    public static final int MODE_BARCODE = 256;
    public static final int MODE_QRCODE = 512;

    private final Activity activity;
    private final SurfaceView preview;
    private final RelativeLayout cropView;
    private final ImageView scanLine;
    private final ScanListener listener;
    /**
     * One reader serves every frame; its hints are set once and its state is reset after each
     * decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private boolean surfaceReady;
    /**
     * Tracks the torch as the camera last reported it; cleared on pause because the camera is
     * released.
     */
    private boolean openLight;

    public ScanManager(Activity activity, SurfaceView preview, RelativeLayout container, RelativeLayout cropView,
                       ImageView scanLine, int mode, ScanListener listener) {
        this.activity = activity;
        this.preview = preview;
        this.cropView = cropView;
        this.scanLine = scanLine;
        this.listener = listener;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((mode & MODE_BARCODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
        }
        if ((mode & MODE_QRCODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        preview.getHolder().addCallback(this);
    }

    /**
     * Opens the camera and starts the preview and the scan line.
     */
    public void onResume() {
        try {
            if (camera == null) {
                // Camera.open throws a RuntimeException when the camera can't be opened, which the
                // catch below hands to the listener.
                camera = Camera.open();
            }
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            listener.scanError(e);
        }
        restartAnim();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            // Asks for the first frame; without it onPreviewFrame would never be called.
            reScan();
        } catch (IOException e) {
            listener.scanError(e);
        }
    }

    /**
     * Stops the preview and releases the camera, and with it the light.
     */
    public void onPause() {
        if (camera != null) {
            // Drops the frame callback before stopping, so no frame reaches onPreviewFrame from a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        openLight = false;
        scanLine.clearAnimation();
    }

    public void onDestroy() {
        onPause();
        preview.getHolder().removeCallback(this);
    }

    /**
     * Asks the camera for the next frame to decode.
     */
    public void reScan() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void restartAnim() {
        // Moves the line down by the crop view's height as read now, e.g. 600 px in 2 seconds,
        // then starts again from the top without end.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, cropView.getHeight());
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
    }

    public void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Flips from openLight rather than from the camera's mode, then reads the mode back, so
        // openLight is true only when the camera kept the torch on.
        parameters.setFlashMode(openLight ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        openLight = Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public boolean isOpenLight() {
        return openLight;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the first width*height bytes, the Y plane of the default NV21 frame, as luminance
        // and decodes the whole frame, not only the crop view.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // The listener may touch views, so the result goes to the main thread; no next frame
            // is asked for, so scanning waits for reScan.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.scanResult(result, new Bundle());
                }
            });
        } catch (ReaderException e) {
            // Nothing decoded in this frame: ask for the next one.
            reScan();
        } finally {
            // Clears the reader's state so the next frame starts fresh, after success or failure
            // alike.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera stays open until onPause.
        surfaceReady = false;
    }
}
