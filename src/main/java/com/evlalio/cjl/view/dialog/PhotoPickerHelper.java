/*
 * Offers a bottom sheet with three choices (take photo, pick from album, cancel) and starts the
 * matching activity for result on the host Activity. Call show first: it stores the Activity and
 * builds the dialog that cancel later closes. The camera choice first inserts an empty image row
 * into the media store and keeps its Uri in the static cameraImageUri, so the host can find the
 * picture there when cameraRequestCode comes back. cropImage works the same way with cropImageUri
 * and cropRequestCode. The album choice opens a picker for a single image under albumRequestCode.
 */
package com.evlalio.cjl.view.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PhotoPickerHelper {
    private CustomDialog dialog;
    private Activity activity;
    /**
     * The host Activity matches these request codes in onActivityResult. They are public and not
     * final, so any class can change them.
     */
    public static int cameraRequestCode = 1000;
    public static int albumRequestCode = 1010;
    public static int cropRequestCode = 1020;
    /**
     * Set again on every camera tap and shared by all instances, so a second capture replaces the
     * Uri of the first.
     */
    public static Uri cameraImageUri;
    /**
     * Set again by every cropImage call and given to the crop activity as the place to write its
     * output.
     */
    public static Uri cropImageUri;

    public void show(final Activity activity) {
        this.activity = activity;
        int popWidth = ScreenUtils.getScreenWidth(activity);
        dialog = new CustomDialog(activity, R.style.bottomPushDialog, R.layout.dialog_add_photo, popWidth, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        ConstraintLayout clCancel = (ConstraintLayout) dialog.findViewById(R.id.cl_cancel);
        ConstraintLayout clTakePhoto = (ConstraintLayout) dialog.findViewById(R.id.cl_take_photo);
        ConstraintLayout clChoiceAlbum = (ConstraintLayout) dialog.findViewById(R.id.cl_choice_from_album);
        clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        //跳转到相机
        clTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Uri must exist before the intent is built, because EXTRA_OUTPUT tells the
                // camera where to write. The insert inside createImageUri can return null.
                PhotoPickerHelper.cameraImageUri = createImageUri(PhotoPickerHelper.this.activity);
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                PhotoPickerHelper.this.activity.startActivityForResult(intent, cameraRequestCode);
                // Closing the dialog after launch keeps the stored Activity and dialog, so cancel
                // still works later.
                dialog.dismiss();

            }
        });

        //跳转到相册
        clChoiceAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Activity passed to show, which is the same object stored in
                // this.activity.
                Intent intent = new Intent(activity, MultiImageSelectorActivity.class);

                // whether show camera
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);

                // max select image amount
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);

                // select mode (MultiImageSelectorActivity.MODE_SINGLE OR MultiImageSelectorActivity.MODE_MULTI)
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);

                activity.startActivityForResult(intent, PhotoPickerHelper.albumRequestCode);

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Names the new image from the current time in yyyyMMdd_HHmmss form. It stores that same
     * instant as DATE_TAKEN and sets the type to JPEG. The row goes into the external images table
     * when storage is mounted, and into the internal one otherwise.
     */
    private static Uri createImageUri(Context context) {
        Uri imageFilePath = null;
        String status = Environment.getExternalStorageState();
        SimpleDateFormat timeFormatter = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // The initial capacity of 3 matches the three columns put below.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");


        if (status.equals(Environment.MEDIA_MOUNTED)) {
            imageFilePath = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                imageFilePath = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            } else {
                imageFilePath = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        }
        return imageFilePath;
    }

    /**
     * Deletes the media store row at uri, such as one made by createImageUri. There is no
     * selection, so the Uri alone decides which row goes.
     */
    public static void deleteImageUri(Context context, Uri uri) {
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * 裁剪图片方法实现
     */
    public static void cropImage(Activity activity, Uri uri) {
        // Makes a new output row for every crop, replacing the previous cropImageUri.
        cropImageUri = createImageUri(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        // With return-data set to false, the crop activity writes to EXTRA_OUTPUT instead of
        // sending back a bitmap in the result intent.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, cropRequestCode);
    }
}
