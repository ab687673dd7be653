/*
 * Shows a live camera preview and passes each preview frame to the VINAPI recognizer until one
 * succeeds. The camera is opened on a HandlerThread when the surface is created, then startPreview
 * picks a preview size from the screen width and full height, derives the region of interest
 * through setIsVerticalRecog, and registers this view for frames. Frames go to a thread pool,
 * where the shared isStopRecog flag lets only one frame be recognized at a time. On success it
 * vibrates, saves crops when the OCR directory exists, and hands the result to the activity given
 * by setActivity, which it finishes, so sizes and activity must be set before the surface appears.
 */
package com.minovel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.minovel.ocrutil.BitmapSaver;
import com.minovel.ocrutil.LicenseConfig;
import com.minovel.ocrutil.PreviewSizeChooser;
import com.minovel.ocrutil.YuvToRgbConverter;
import com.minovel.vin.VINAPI;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VinCameraView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private Camera camera;
    private CameraThread cameraThread;
    private SurfaceHolder holder;
    private String statusText;
    private int screenWidth;
    private int fullHeight;

    /**
     * Stay 0 until startPreview gets a size from the chooser; a null choice leaves the previous
     * values and the region of interest unchanged.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;
    /**
     * Stays true unless setIsVerticalRecog(false) is called; startPreview feeds it back in to
     * rebuild the region for the new preview size.
     */
    private boolean isVertical = true; // 是否是竖屏
    private VINAPI vinApi;
    /**
     * Result of the kernel init run in the constructor, exposed by getInitKernalCode.
     */
    private int kernelInitCode;

    private Activity activity;
    /**
     * 1 for portrait, 0 for landscape; it selects the recognizer mode and how the saved crop reads
     * roi.
     */
    private int roiMode;
    /**
     * Left, top, right, bottom in preview pixels, set by setIsVerticalRecog; in portrait the axes
     * are rotated.
     */
    private int[] roi;

    public VinCameraView(Context context) {
        this(context, null);
    }

    public VinCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VinCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vinApi = VINAPI.getVinInstance();
        // The kernel is initialized once per view, at construction, before any frame can arrive.
        kernelInitCode = vinApi.initVinKernal(context);

        Log.e("stateCode", "" + kernelInitCode);

        holder = getHolder();
        holder.addCallback(this);

        recogExecutor = new RecogExecutor();
    }

    /**
     * Gate shared by the pool threads: true stops recognition, false lets the next frame through.
     */
    private volatile boolean isStopRecog = false;

    public int getInitKernalCode() {
        return this.kernelInitCode;
    }

    /**
     * 打开摄像头.
     */
    private void openCamera() {
        try {
            // Camera.open() with no id opens the first back-facing camera; any failure while
            // opening or applying parameters releases what was opened, leaving camera null.
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            camera.setParameters(params);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }

    }

    /**
     * 获取camera单例
     * 在新线程中打开摄像头并等待完成。
     *
     * @return camera 返回null 表示打开失败
     */
    public Camera getCameraInstance() {
        // The caller holds the thread's monitor from before the open task is posted until wait()
        // releases it, and signal() needs that same monitor, so the notify cannot come before the
        // wait. Returns null when openCamera failed.
        if (camera == null) {
            cameraThread = new CameraThread("camera thread");
            synchronized (cameraThread) {
                cameraThread.openAndWait();
            }
        }
        return camera;
    }

    /**
     * 开线程打开摄像头
     */
    private class CameraThread extends HandlerThread {
        Handler handler;

        public CameraThread(String name) {
            // The thread must be started before getLooper(), which waits for the looper to be
            // ready, so the handler runs posted tasks on this thread.
            super(name);
            start();
            handler = new Handler(getLooper());
        }

        synchronized void signal() {
            notify();
        }

        void openAndWait() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openCamera();
                    signal();
                }
            });
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening blocks until the camera thread finishes; with no camera the preview is skipped
        // and surfaceChanged returns early.
        getCameraInstance();
        if (camera != null) {
            startPreview(holder);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Does nothing when surfaceCreated could not open the camera.
        if (camera == null) {
            return;
        }
        // Stopping first lets startPreview apply its parameters again for the changed surface.
        camera.stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 修改闪光灯的模式
     *
     * @param flashOn
     */
    public boolean alterFlash(boolean flashOn) {
        // Needs an open camera, as it reads parameters first. When the device reports no flash
        // feature nothing is changed and false is returned; otherwise torch or off is applied and
        // true returned.
        Camera.Parameters parameters = camera.getParameters();
        String flashMode;
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashMode = flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
            return true;
        } else {
            return false;
        }
    }


    public void setFullHeight(int fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }


    /**
     * 开始preview
     *
     * @param holder
     */
    public void startPreview(SurfaceHolder holder) {
        try {
            // The display is bound first, then size, format, scene, focus and orientation go into
            // one parameters object applied just before startPreview.
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();

            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

            PreviewSizeChooser previewSizeChooser = new PreviewSizeChooser();
            // The chosen size also sets the region of interest, since setIsVerticalRecog computes
            // roi from previewWidth and previewHeight.
            Camera.Size previewSize = previewSizeChooser.getAdapterPreviewSize(previewSizes, screenWidth, fullHeight);
            if (previewSize != null) {
                this.previewWidth = previewSize.width;
                this.previewHeight = previewSize.height;
                if (isVertical) {
                    setIsVerticalRecog(true);
                } else {
                    setIsVerticalRecog(false);
                }
            }

            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            // Continuous picture focus is preferred; otherwise continuous video focus is used.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

            }
            // Portrait rotates the displayed preview 90 degrees; the preview callback still
            // receives the unrotated NV21 frames.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            } else {
                camera.setDisplayOrientation(0);
            }
            camera.setPreviewCallback(this);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            // The fallback keeps the camera's current parameters, changes only orientation, starts
            // preview without re-registering the frame callback, then triggers autofocus; if that
            // fails too, camera is set to null so later surfaceChanged calls return early.
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                } else {
                    camera.setDisplayOrientation(0);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                focus();
            } catch (Exception ex) {
                e.printStackTrace();
                camera = null;
            }

        }
    }

    /**
     * 关闭预览并释放资源
     */
    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame reaches the pool while the
            // camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // The camera delivers its callbacks on the thread that opened it, so that thread ends
        // with the camera.
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
        }
    }

    /**
     * 自动对焦
     */
    public void focus() {
        if (this.camera != null) {
            // autoFocus with a null callback focuses once without reporting the outcome.
            camera.autoFocus(null);
        }
    }

    private RecogExecutor recogExecutor;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Every frame is queued; recognize drops those that arrive while another is in progress or
        // after a success.
        recogExecutor.post(data);
    }

    private class RecogExecutor {
        private static final String THREAD_NAME = "ThreadPool";
        private static final int KEEP_ALIVE_TIME = 10;
        private final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
        private ThreadPoolExecutor executor;
        private BlockingQueue<Runnable> taskQueue;

        public RecogExecutor() {
            // Core size equals the processor count. With an unbounded queue the pool does not grow
            // past the core count, and allowCoreThreadTimeOut lets idle threads end after ten
            // seconds.
            int corePoolSize = Runtime.getRuntime().availableProcessors();
            int maximumPoolSize = corePoolSize * 2;
            taskQueue = new LinkedBlockingQueue<Runnable>();
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, KEEP_ALIVE_TIME, keepAliveUnit, taskQueue);
            executor.allowCoreThreadTimeOut(true);
        }

        public synchronized void post(final byte[] frame) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    recognize(frame);
                }
            });
        }

        private void recognize(byte[] frame) {
            // Check and set happen under one lock on the view, so only one pool thread at a time
            // proceeds; others return at once while it works.
            synchronized (VinCameraView.this) {
                if (isStopRecog) {
                    return;
                } else {
                    isStopRecog = true;
                }
            }

            // Buffers are sized for the kernel call: 30 result characters, and 32000 ints that
            // later form the 400 by 80 thumbnail, since 400 × 80 = 32000.
            char[] cap_result = new char[30]; // 识别结果
            int[] cap_area = new int[32000]; // 切出来的区域

            // The kernel's int return is turned into a string and compared with "0" for success.
            String retCode = "" + vinApi.VinRecognizeNV21Android(frame, previewWidth, previewHeight, cap_result, 30, cap_area, roiMode);
            if (retCode.equals("0")) {
                // On success the flag stays true, so no later frame is recognized; the failure
                // branch clears it for the next frame.
                isStopRecog = true;
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

                vibrator.vibrate(100);

                String recogResult = vinApi.VinGetResult();
                Log.e("recogResult", recogResult);

                String thumbPath = "";
                String resPath = "";
                File ocrDir = new File(LicenseConfig.OCR_DIR_PATH);
                int width = 400;
                int height = 80;
                // Images are saved only when the OCR directory already exists; otherwise the path
                // extras stay empty strings.
                if (ocrDir.exists() && ocrDir.isDirectory()) {
                    Bitmap bitmap = Bitmap.createBitmap(cap_area, width, height, Bitmap.Config.RGB_565);
                    BitmapSaver bitmapSaver = new BitmapSaver();
                    thumbPath = bitmapSaver.saveBitmapFile(bitmap, LicenseConfig.OCR_DIR_PATH, "VIN");
                    bitmap.recycle();
                }
                if (ocrDir.exists() && ocrDir.isDirectory()) {
                    // The whole frame is converted to pixels at preview size and then cropped to
                    // roi.
                    int[] cap_rgb_image = new YuvToRgbConverter()
                            .convertYUV420_NV21toARGB8888(frame, previewWidth, previewHeight);
                    Bitmap bitmapFinal = Bitmap.createBitmap(cap_rgb_image, previewWidth, previewHeight, Bitmap.Config.RGB_565);

                    // Landscape reads roi as x, y, right, bottom: a 1280 by 720 preview gives roi
                    // {153, 288, 1049, 432} and an 896 by 144 crop at (153, 288).
                    if (roiMode == 0) {
                        Bitmap bitmap = Bitmap.createBitmap(bitmapFinal, roi[0], roi[1], roi[2] - roi[0], roi[3] - roi[1]);
                        bitmapFinal.recycle();
                        BitmapSaver bitmapSaver = new BitmapSaver();
                        resPath = bitmapSaver.saveBitmapFile(bitmap, LicenseConfig.OCR_DIR_PATH, "VIN_Y");
                    } else {
                        // Portrait roi is in rotated terms, so the axes swap: a 1280 by 720
                        // preview gives roi {0, 473, 720, 652} and a crop at x 473, y 0, 179 wide
                        // and 720 high in the frame.
                        Bitmap bitmap = Bitmap.createBitmap(bitmapFinal, roi[1], roi[0], roi[3] - roi[1], roi[2] - roi[0]);
                        bitmapFinal.recycle();
                        BitmapSaver bitmapSaver = new BitmapSaver();
                        resPath = bitmapSaver.saveBitmapFile2(bitmap, LicenseConfig.OCR_DIR_PATH, "VIN_Y");
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("vinResult", recogResult);
                intent.putExtra("vinThumbPath", thumbPath);
                intent.putExtra("vinAreaPath", resPath);

                // Sets the result and finishes from the pool thread; the activity must have been
                // given through setActivity.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                isStopRecog = false;
            }
        }
    }

    ;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIsStopRecog(boolean isStop) {
        // True pauses recognition and false lets the next queued frame run.
        this.isStopRecog = isStop;
    }

    public void setIsVerticalRecog(boolean isVer) {
        // Called from startPreview after the size is picked; it computes roi from the current
        // preview size and passes it to the kernel together with that size.
        this.isVertical = isVer;
        if (isVer) {
            roiMode = 1;// 竖屏模式
            // The portrait band spans the full frame height as right and 37% to 51% of the frame
            // width as top and bottom.
            int top = (int) (0.37 * previewWidth); // 矩形 top ;
            int right = previewHeight; // 矩形 right edge that is greater than left.
            int left = 0; // 矩形 left;
            int bottom = (int) (0.51 * previewWidth);// 矩形 bottom edge that is greater than top.

            roi = new int[]{left, top, right, bottom};
            vinApi.VinSetROI(roi, previewWidth, previewHeight);
        } else {

            // The landscape band spans 12% to 82% of the width and 40% to 60% of the height, the
            // bottom mirroring the top.
            int left = (int) (0.12 * previewWidth); // 矩形 left;
            int top = (int) (0.4 * previewHeight); // 矩形 top ;
            int right = (int) (0.82 * previewWidth); // 矩形 right edge that is greater than left.
            int bottom = previewHeight - top;// 矩形 bottom edge that is greater than top.
            roiMode = 0;// 横屏模式
            roi = new int[]{left, top, right, bottom};

            vinApi.VinSetROI(roi, previewWidth, previewHeight);
        }
    }
}
