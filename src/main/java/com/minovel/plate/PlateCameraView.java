/*
 * Camera preview surface that feeds every frame to the native plate recognizer and, on the first
 * match, launches the activity named in the Intent and finishes its host. The constructor starts
 * the shared PlateAPI kernel. surfaceCreated opens the camera on a dedicated HandlerThread and
 * blocks until the camera is open. startPreview then picks a preview size, sets the recognition
 * region and registers this view for preview callbacks. Each frame is queued to a thread pool, and
 * isRecognizing lets only one frame at a time reach the native call. setScreenWidth, setFullHeight
 * and setActivity must be called before the surface is created.
 */
package com.minovel.plate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.minovel.ocrutil.FileHelper;
import com.minovel.ocrutil.LicenseSettings;
import com.minovel.ocrutil.PreviewSizeChooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlateCameraView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private Camera camera;
    private CameraThread cameraThread;
    private Camera.Parameters cameraParams;
    /**
     * These stay 0 until a preview size is chosen; they size the ROI and go with every frame to
     * the native recognizer.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;
    private int[] roiRegion;

    private int screenWidth;
    private int fullHeight;
    private Activity activity;
    /**
     * Shared by the pool threads and the UI thread: it is true while a frame is being recognized
     * or after a match, and while it is true, new frames return at once.
     */
    private volatile boolean isRecognizing = false;
    private int initCoreCode;
    /**
     * Holds only the two result strings of the latest successful match, which are passed to the
     * next activity.
     */
    private ArrayList<String> recogResults = new ArrayList<>();

    private SurfaceHolder surfaceHolder;
    private RecogTaskPool recogExecutor;
    private PlateAPI plateApi;

    public PlateCameraView(Context context) {
        this(context, null);
    }

    public PlateCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlateCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        plateApi = PlateAPI.getPlateInstance();
        // The init code is read once here; getInitCoreCode hands it to the host.
        initCoreCode = plateApi.initPlateKernal(context);
        Log.e("stateCode", "" + initCoreCode);
        recogExecutor = new RecogTaskPool();
    }

    public int getInitCoreCode() {
        return initCoreCode;
    }

    private void openCamera() {
        try {
            // On any failure the camera is released and left null, and surfaceCreated checks for
            // that before starting the preview.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    private Camera getCameraInstance() {
        if (camera == null) {
            cameraThread = new CameraThread("camera thread");
            // The caller takes the monitor before posting, and wait() inside postAndWait releases
            // it. wakeWaiter needs the same monitor, so its notify cannot fire before the caller
            // is waiting.
            synchronized (cameraThread) {
                cameraThread.postAndWait();
            }
        }
        return camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.getCameraInstance();
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        // The preview must stop before the parameters are applied again for the changed surface.
        camera.stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * The return value only reports whether the device has a flash; when it does, the torch is
     * switched on or off and true is returned. An open camera is required.
     */
    public boolean alterFlash(boolean isLightOn) {
        Camera.Parameters parameters = camera.getParameters();
        if (this.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            parameters.setFlashMode(isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return true;
        }
        return false;
    }

    public void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            PreviewSizeChooser chooser = new PreviewSizeChooser();
            // If the chooser returns null, the previous preview size is kept (0 x 0 the first
            // time) and the ROI is not recomputed.
            Camera.Size size = chooser.getAdapterPreviewSize(sizes, screenWidth, fullHeight);
            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
                setRecogRegion();
            }
            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // Portrait rotates only the displayed preview by 90 degrees; the frame bytes passed to
            // onPreviewFrame keep the camera's own orientation.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            } else {
                camera.setDisplayOrientation(0);
            }
            camera.setPreviewCallback(this);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            // Fallback: it keeps the camera's current parameters, sets the orientation again,
            // restarts the preview and triggers one autofocus; if this also fails, camera becomes
            // null.
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                } else {
                    camera.setDisplayOrientation(0);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                this.focus();
            } catch (Exception e2) {
                e.printStackTrace();
                camera = null;
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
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

    public void focus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    /**
     * 缩放
     */
    public void setSeekNumber(int seekNumber) {
        // Zoom is seekNumber twentieths of the maximum, e.g. a max of 60 and a seek of 5 give
        // 60*5/20 = 15; multiplying before dividing keeps small steps from rounding to 0.
        cameraParams = camera.getParameters();
        if (cameraParams != null) {
            int maxVal = cameraParams.getMaxZoom() * seekNumber / 20;
            Log.e(seekNumber + "", maxVal + "");
            cameraParams.setZoom(maxVal);
            camera.setParameters(cameraParams);
        }
    }

    /**
     * Sets the same flag that a running recognition sets, so frames are ignored until
     * setIsStopRecog clears it.
     */
    public void startFeedback() {
        isRecognizing = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        recogExecutor.post(data);
    }

    public void setFullHeight(int height) {
        this.fullHeight = height;
    }

    public void setScreenWidth(int width) {
        this.screenWidth = width;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIsStopRecog() {
        isRecognizing = false;
    }

    /**
     * synchronized makes the check and the set one step, so when two pool threads race, only one
     * gets true and calls the recognizer.
     */
    private synchronized boolean tryStartRecognize() {
        if (isRecognizing) {
            return false;
        }
        isRecognizing = true;
        return true;
    }

    /**
     * The ROI covers the full height and 27% to 65% of the width, e.g. a 1280x720 preview gives
     * {345, 0, 832, 720}.
     */
    public void setRecogRegion() {
        roiRegion = new int[4];
        roiRegion[0] = (int) (previewWidth * 0.27);
        roiRegion[1] = 0;
        roiRegion[2] = (int) (previewWidth * 0.65);
        roiRegion[3] = previewHeight;
        plateApi.ETSetPlateROI(roiRegion, previewWidth, previewHeight);
    }

    public void releaseCore() {
        plateApi.releaseKernal();
    }

    private class RecogTaskPool {
        private static final String threadPoolName = "ThreadPool";
        private static final int keepAliveSeconds = 10;
        private final TimeUnit timeUnit = TimeUnit.SECONDS;
        private ThreadPoolExecutor executor = null;
        private BlockingQueue<Runnable> taskQueue;

        public RecogTaskPool() {
            // Core size equals the CPU count and the queue is unbounded, so the pool never grows
            // past coreCount threads; idle threads, core threads included, end after 10 seconds.
            int coreCount = Runtime.getRuntime().availableProcessors();
            taskQueue = new LinkedBlockingQueue<>();
            executor = new ThreadPoolExecutor(coreCount, coreCount * 2, keepAliveSeconds, timeUnit, taskQueue);
            executor.allowCoreThreadTimeOut(true);
        }

        /**
         * Every frame becomes a task; frames that arrive during a recognition still run, but they
         * return at once inside recognize.
         */
        public synchronized void post(final byte[] frame) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    recognize(frame);
                }
            });
        }

        private void recognize(byte[] NV21Data) {
            if (plateApi != null && tryStartRecognize()) {
                char[] chPlateNum;
                int[] iPlateCharactersPointer;
                // Each attempt allocates a 256-char buffer for the plate text and 144000 ints for
                // character positions.
                int iPlateNumBufLen = 256;// 返回结果的长度
                chPlateNum = new char[iPlateNumBufLen];
                iPlateCharactersPointer = new int[18000 * 8];
                int result = plateApi.RecognizePlateNV21(NV21Data, 1, previewWidth, previewHeight, chPlateNum, iPlateNumBufLen, iPlateCharactersPointer);
                // Success is code 0. isRecognizing stays true afterwards, so no later frame
                // reaches the recognizer while this screen closes.
                if (("" + result).equals("0")) {
                    recogResults.clear();
                    isRecognizing = true;
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50L);
                    // Result indices 0 and 1 are collected in that order.
                    for (int i = 0; i < 2; i++) {
                        String s = plateApi.GetRecogResult(i);
                        recogResults.add(s);
                    }
                    String imgSmallPath = "";
                    String imgAreaPath = "";
                    // Images are saved only when the OCR directory already exists and the matching
                    // LicenseSettings flag is on.
                    File file = new File(LicenseSettings.OCR_DIR_PATH);
                    if (file.exists() && file.isDirectory()) {
                        if (LicenseSettings.savePlateImage) {// 整图
                            imgSmallPath = LicenseSettings.OCR_DIR_PATH + "Plate_" + FileHelper.pictureName() + ".jpg";
                            plateApi.SavePlateImg(imgSmallPath, 0);
                        }
                        if (LicenseSettings.saveRoiImage) {// ROI区域
                            imgAreaPath = LicenseSettings.OCR_DIR_PATH + "Plate_ROI_" + FileHelper.pictureName() + ".jpg";
                            plateApi.SavePlateImg(imgAreaPath, 1);
                        }
                    }
                    // Each path extra is added only when its flag is on, and it may be an empty
                    // string if the directory was missing; readers must use the extra keys exactly
                    // as written.
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.evlalio.cjl.menu.repair.ui.PlateScannerConfirmActivity");
                    intent.putStringArrayListExtra("listResult", recogResults);
                    if (LicenseSettings.saveRoiImage) {
                        intent.putExtra("imgAreaPath", imgAreaPath);
                    }
                    if (LicenseSettings.savePlateImage) {
                        intent.putExtra("imgSamllPath", imgSmallPath);
                    }
                    // This runs on a pool thread; it sends request code 205 and then finishes the
                    // host activity.
                    activity.startActivityForResult(intent, 205);
                    activity.finish();
                } else {
                    // A failed frame clears the flag so that the next queued frame can try.
                    isRecognizing = false;
                }
            }
        }
    }

    /**
     * A looper thread that starts in its constructor, so its handler exists before postAndWait is
     * called.
     */
    private class CameraThread extends HandlerThread {
        Handler handler;

        public CameraThread(String str) {
            super(str);
            start();
            handler = new Handler(getLooper());
        }

        synchronized void wakeWaiter() {
            notify();
        }

        /**
         * The caller must hold this thread's monitor, as getCameraInstance does; wait() releases
         * it until wakeWaiter notifies, and an interrupt simply ends the wait.
         */
        void postAndWait() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openCamera();
                    wakeWaiter();
                }
            });
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
    }
}
