/*
 * Wraps the native engine behind one shared object. getVinInstance creates it, initVinKernal must
 * succeed before recognition, and releaseKernal undoes both, so the next use starts over with a
 * new object. The native library loads when the class is first used.
 */
package com.minovel.vin;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.minovel.ocrutil.LicenseConfig;

/**
 * Java side of the native VIN recognition engine (library AndroidVIN); one instance, whose
 * kernel is initialised against the licence file in LicenseConfig.OCR_DIR_PATH.
 */
public class VINAPI {
    private static VINAPI instance = null;
    /**
     * Static, so it tracks the kernel rather than any one object; only releaseKernal clears it.
     */
    private static boolean kernelInitialized = false;
    /**
     * Holds the last result of VinKernalInit; its starting value is returned when no init has run.
     */
    private int initCode = -10;

    public static VINAPI getVinInstance() {
        // Creation happens under the class lock, so two threads cannot each make an object.
        synchronized (VINAPI.class) {
            if (instance == null) {
                instance = new VINAPI();
            }
        }
        return instance;
    }

    /**
     * 0 when the kernel is ready, else the engine's error code.
     */
    public int initVinKernal(Context context) {
        if (!kernelInitialized && instance != null) {
            String licensePath = LicenseConfig.OCR_DIR_PATH + LicenseConfig.LICENSE_NAME;
            // The licence name is the file name up to its first dot; for example, a.lic gives a.
            String name = LicenseConfig.LICENSE_NAME.split("\\.")[0];
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            initCode = instance.VinKernalInit(LicenseConfig.OCR_DIR_PATH, licensePath, name, 6, 2, tm, context);
            // A failed init leaves the flag unset, so the next call tries again.
            if (initCode == 0) {
                kernelInitialized = true;
            }
        } else if (kernelInitialized && instance != null) {
            return 0;
        }
        return initCode;
    }

    public void releaseKernal() {
        if (instance != null) {
            instance.VinKernalUnInit();
            // With the object dropped, callers must fetch a new one and initialise it again.
            instance = null;
            kernelInitialized = false;
        }
    }

    static {
        System.loadLibrary("AndroidVIN");
    }

    private native int VinKernalInit(String dir, String licFilePath, String licName, int refNum, int refMode,
                                     TelephonyManager tm, Context context);

    private native void VinKernalUnInit();

    public native void VinSetROI(int[] region, int previewWidth, int previewHeight);

    public native int VinRecognizeNV21Android(byte[] frame, int width, int height, char[] result, int resultLen,
                                              int[] areaPixels, int roiMode);

    public native int VinRecognizeImageFile(String imagePath);

    public native String VinGetResult();

    public native int VinGetRecogImgData(int[] pixels);
}
