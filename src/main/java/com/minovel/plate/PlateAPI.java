/*
 * Singleton JNI wrapper over the native AndroidPlate library, which is loaded once when the class
 * initializes. getPlateInstance creates the shared instance lazily under a class lock.
 * initPlateKernal starts the native kernel with a license file from the app cache directory and
 * records success in a static flag, so later calls return 0 without starting it again.
 * releaseKernal shuts the kernel down and drops the instance, so the next caller gets a new object
 * that must be initialized again.
 */
package com.minovel.plate;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;

public class PlateAPI {
    private static PlateAPI instance = null;
    private static boolean kernelInitialized = false;// 用于判断核心是否已激活
    /**
     * Last native init code, starting at -10; that initial value is returned when init is called
     * while no shared instance exists.
     */
    private int initCode = -10;

    public static PlateAPI getPlateInstance() {
        synchronized (PlateAPI.class) {
            if (instance == null) {
                instance = new PlateAPI();
            }
        }
        return instance;
    }

    public int initPlateKernal(Context context) {
        if (!kernelInitialized && instance != null) {
            String name = "YOUR_LICENSE_ID.lic";
            String licensePath = new File(context.getCacheDir(), name).getAbsoluteFile().toString();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The license name passed to the kernel is the file name up to its first dot.
            name = name.split("\\.")[0];
            // The native call always goes through the shared instance, not through the object this
            // method was called on.
            initCode = instance.ETInitPlateKernal("", licensePath, name, 6, 3, tm, context);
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
            instance.ETUnInitPlateKernal();
            instance = null;
            kernelInitialized = false;
        }
    }

    static {
        System.loadLibrary("AndroidPlate");
    }

    public native void ETSetPlateROI(int[] region, int previewWidth, int previewHeight);

    private native int ETInitPlateKernal(String dir, String licFilePath, String licName, int refNum, int refMode,
                                         TelephonyManager tm, Context context);

    private native void ETUnInitPlateKernal();

    public native String GetEndTime();

    public native String GetRecogResult(int type);

    public native int RecognizePlateNV21(byte[] recogData, int roiMode, int plateImgWidth, int plateImgHeight,
                                         char[] cPlateNum, int cPlateNumBufLen, int[] plateCharactersPointer);

    public native int SavePlateImg(String path, int curClrMode);

    public native void SetMotorPlateRecog(int setVal);
}
