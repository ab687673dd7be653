/*
 * Recognizes a VIN in a still image whose path arrives as the imageFilePath extra; the activity
 * sets no layout of its own. onCreate starts the VINAPI kernel. On success it shows a progress
 * dialog and runs recognition on a worker thread, which fills result and thumbPath. It then moves
 * to the UI thread to close the dialog, release the kernel and return both values as the vinResult
 * and vinThumbPath extras, with result code -1 (RESULT_OK), before finishing.
 */
package com.minovel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.minovel.ocrutil.BitmapSaver;
import com.minovel.ocrutil.LicenseConfig;
import com.minovel.ocrutil.ToastHelper;
import com.minovel.vin.VINAPI;

import java.io.File;

public class EtopVinRecogActivity extends Activity {

    /**
     * Defaults that are returned if recognition never overwrites them: a failure text and an empty
     * thumbnail path.
     */
    private String result = "识别失败";
    private String thumbPath = "";
    private VINAPI vinApi;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final String imageFilePath = this.getIntent().getStringExtra("imageFilePath");// 调用前一个Activity传入的参数
        File file = new File(LicenseConfig.OCR_DIR_PATH);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        vinApi = VINAPI.getVinInstance();
        int errorCode = vinApi.initVinKernal(this);
        // When init fails, only a toast is shown; this path neither sets a result nor finishes the
        // activity.
        if (errorCode != 0) {
            ToastHelper.show(this, "激活失败：ErrorCode:" + errorCode);
        } else {
            progressDialog = ProgressDialog.show( this,"","正在识别...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int code = vinApi.VinRecognizeImageFile(imageFilePath);
                    if (code == 0) {
                        result = vinApi.VinGetResult();
                        File file = new File(LicenseConfig.OCR_DIR_PATH);
                        if (file.exists() && file.isDirectory()) {
                            // The recognized area is read into a fixed 400 x 80 buffer of 32000
                            // ints, turned into an RGB_565 bitmap and saved in the OCR directory
                            // with the prefix VIN.
                            int[] data = new int[400 * 80];
                            vinApi.VinGetRecogImgData(data);
                            Bitmap bitmap = Bitmap.createBitmap(data, 400, 80, Bitmap.Config.RGB_565);
                            thumbPath = new BitmapSaver().saveBitmapFile(bitmap, LicenseConfig.OCR_DIR_PATH, "VIN");
                        }
                    } else {
                        thumbPath = "";
                        result = "识别失败！ErrorCode：" + code;
                    }
                    // The dialog, the result and finish() must run on the main thread; the kernel
                    // is released here and again in onDestroy.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            vinApi.releaseKernal();
                            Intent intent = new Intent();
                            Log.e("RecogActivity",thumbPath);
                            intent.putExtra("vinResult", result);
                            intent.putExtra("vinThumbPath", thumbPath);
                            EtopVinRecogActivity.this.setResult(-1, intent);
                            EtopVinRecogActivity.this.finish();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        vinApi.releaseKernal();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
