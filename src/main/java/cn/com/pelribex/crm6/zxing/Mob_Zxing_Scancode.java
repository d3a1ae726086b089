/*
 * Scans a barcode or QR code from the live camera preview and returns its text to the caller under
 * the "barCode" extra with RESULT_OK. The camera is opened in onResume and released in onPause,
 * while the preview surface arrives separately through the SurfaceHolder callbacks. Preview is
 * started by whichever of onResume or surfaceCreated runs second, once both camera and holder
 * exist. Each frame goes to onPreviewFrame, which decodes it with one shared reader and finishes
 * on the first hit; the back button finishes with no result set.
 */
package cn.com.pelribex.crm6.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.com.pelribex.crm6.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫码界面：解码摄像头预览帧中的条码或二维码，结果以 "barCode" 返回（RESULT_OK）
 */
public class Mob_Zxing_Scancode extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between onResume and onPause, so surfaceCreated can tell whether a camera is
     * open.
     */
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume starts the preview only
     * while it is set.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * One reader serves every frame; it is reset after each attempt in onPreviewFrame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mob_zxing_scancode);
        ((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
        findViewById(R.id.scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        // When the surface already exists the preview starts here; otherwise surfaceCreated starts
        // it once the surface appears.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame reaches
            // onPreviewFrame afterwards.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    private void startPreview() {
        try {
            // The display must be attached before startPreview; an IOException leaves the preview
            // unstarted and is only printed.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each preview frame (NV21) is searched for a code; frames without one are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame (left 0, top 0, full width and height), unmirrored,
        // reading only the luminance plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // Throws NotFoundException when the frame holds no code, which skips straight to the
            // finally block.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("barCode", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (NotFoundException e) {
            // no code in this frame
        } finally {
            // Runs after every attempt, found or not, so each frame starts from a fresh reader
            // state.
            reader.reset();
        }
    }
}
