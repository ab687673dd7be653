/*
 * Runs an image-cropping screen. initViews reads the input Uri from the launching intent and
 * configures the crop view and overlay. It then points the output at a timestamped JPEG in the app
 * cache directory and picks a 16:9 or square target ratio. Tapping the right title button crops
 * and saves the image. On success the saved Uri goes back to the caller with RESULT_OK and the
 * activity finishes. The left button finishes without setting a result here.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.view.crop.callback.CropCallback;
import com.evlalio.cjl.view.crop.util.UriUtils;
import com.evlalio.cjl.view.crop.view.GestureCropImageView;
import com.evlalio.cjl.view.crop.view.OverlayView;
import com.evlalio.cjl.view.crop.view.UCropView;

import java.io.File;

/**
 * Crop screen that reads an input image Uri from the launching intent and returns the cropped
 * JPEG's Uri as the activity result under "com.evlalio.cjl.OutputUri".
 */
public class ImageCropActivity extends DialogBaseActivity {

    /**
     * Injected by the generated binding; initViews dereferences it to reach the crop image view
     * and overlay, so binding must happen before initViews.
     */
    @BindView(R.id.cv_image)
    UCropView cvImage;
    /**
     * Start of each output file name; initViews appends the current millisecond time and ".jpg",
     * giving "editImage" + millis + ".jpg".
     */
    private static final String IMAGE_NAME_PREFIX = "editImage";
    /**
     * Both child views are taken from cvImage in initViews and stay null until then, so
     * setupCropView can only run after those two assignments.
     */
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("图片裁剪");
        getTitleNavRight().setText("确认");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setTextColor(getResources().getColor(R.color.colorMenuSelect));
        cropImageView = cvImage.getCropImageView();
        overlayView = cvImage.getOverlayView();
        Intent intent = getIntent();
        Uri mInputUri = intent.getParcelableExtra("com.evlalio.cjl.InputUri");
        setupCropView();
        // The millisecond timestamp gives each launch its own file name in the cache directory, so
        // an earlier crop is not overwritten unless two launches share the same millisecond.
        String mOutFileName = IMAGE_NAME_PREFIX + System.currentTimeMillis() + ".jpg";
        try {
            Logger.e("inputUri=" + mInputUri);
            // The output path, the input path and the Uri pair are all set before the ratio;
            // setImageUri receives the same cache file as the output path above.
            cropImageView.setImageOutputPath(Uri.fromFile(new File(this.getCacheDir(), mOutFileName)).getPath());
            // Resolves the content or file Uri to a filesystem path through UriUtils before
            // handing it to the crop view.
            cropImageView.setImageInputPath(UriUtils.getRealFilePathByUri(this, mInputUri));
            cropImageView.setImageUri(mInputUri, Uri.fromFile(new File(this.getCacheDir(), mOutFileName)));
            // An intent extra "enterPicFlag" of true selects a 16:9 crop, about 1.778; a missing
            // or false flag gives a 1:1 square.
            if (intent.getBooleanExtra("enterPicFlag", false)) {
                cropImageView.setTargetAspectRatio(16f / 9f);
            } else {
                cropImageView.setTargetAspectRatio(1f);
            }
            // Called last, after the target ratio is set, so it works against the crop bounds of
            // the chosen ratio.
            cropImageView.setImageToWrapCropBounds();
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Sets all options for {@link #cropImageView} and {@link #overlayView}.
     */
    private void setupCropView() {
        //确定图片的最大范围
        cropImageView.setMaxBitmapSize(0);
        //图片的最大比例
        cropImageView.setMaxScaleMultiplier(10.0f);
        //图片还原时候的动画时长
        cropImageView.setImageToWrapCropBoundsAnimDuration(500L);
        //手势事件是否可用
        cropImageView.setTouchEnabled(true);
        //缩放事件是否可用
        cropImageView.setScaleEnabled(false);
        //旋转事件是否可用
        cropImageView.setRotateEnabled(false);
        //裁剪模式
        overlayView.setFreestyleCropMode(1);
        //最外的阴影区域
        overlayView.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        //是否是圆形裁剪框
        overlayView.setCircleDimmedLayer(false);
        //是否显示裁剪框
        overlayView.setShowCropFrame(true);
        //裁剪框的颜色
        overlayView.setCropFrameColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        //裁剪框线的宽度
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        //裁剪框中九宫格的显示
        overlayView.setShowCropGrid(false);
        //横向线个数
        overlayView.setCropGridRowCount(2);
        //纵向线个数
        overlayView.setCropGridColumnCount(2);
        //线颜色
        overlayView.setCropGridColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        //线宽度
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));
    }


    /**
     * 截取图片
     */
    private void saveCroppedImage() {
        // Saves as JPEG at quality 85; the outcome arrives only through the callback, which is
        // where the screen is finished.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 85, new CropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int x, int y, int cropWidth, int cropHeight) {
                Logger.e("保存成功" + "width=" + cropWidth + ",height=" + cropHeight);
                // resultUri is returned as is; the crop offsets and size are only logged.
                returnResult(resultUri);
            }

            // On failure nothing is called, so the activity stays open and no result is set.
            @Override
            public void onCropFailure(@NonNull Throwable t) {

            }
        });
    }

    /**
     * setResult is called before finish so the result intent is delivered to the launching
     * activity when this one closes.
     */
    private void returnResult(Uri mOutputUri) {

        Intent i = new Intent();
        i.putExtra("com.evlalio.cjl.OutputUri", mOutputUri);
        setResult(RESULT_OK, i);
        finish();

    }

    /**
     * Both title buttons use this activity as their click listener, so their taps are routed to
     * onSingleClick.
     */
    @Override
    protected void initData() {
        //左侧导航按钮
        getNavLeft().setOnClickListener(this);
        //右侧导航按钮
        getTitleNavRight().setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View view) {
        // Dispatches on the title views' ids: iv_nav_left closes the screen and tv_nav_right
        // starts the crop-and-save; other ids are ignored.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                saveCroppedImage();
                break;
            default:
                break;
        }
    }

    /**
     * This layout must contain a view with id cv_image of type UCropView, or the binding fails.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_crop;
    }
}
