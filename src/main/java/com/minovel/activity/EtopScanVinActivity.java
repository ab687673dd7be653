/*
 * Runs the camera screen that reads a VIN. onCreate binds the views and reads the real screen size
 * from DisplayMetrics. It then gives the camera view a height from ScreenDpi, the width and this
 * activity, and lays out vertical mode before any toggle can happen. The right title button
 * switches between vertical and horizontal mode. Each mode sets the top margins of the flash
 * button, cue text and its own scan line as fractions of screenHeight, stops the other mode's scan
 * line and sets the orientation on VinScanRectView. onClick keeps VinCameraView and the local flag
 * on the same mode.
 */
package com.minovel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovel.ocrutil.LicenseConfig;
import com.minovel.ocrutil.ScreenDpi;
import com.minovel.ocrutil.ToastHelper;
import com.minovel.plate.R;
import com.minovel.view.VinCameraView;
import com.minovel.view.VinScanRectView;

import java.io.File;

public class EtopScanVinActivity extends AppCompatActivity implements View.OnClickListener {

    private VinCameraView cameraView;
    private ImageButton leftButton;
    private TextView titleText;
    private ImageButton rightButton;
    private VinScanRectView scanRectView;
    private ImageView verticalScanLine;
    private ImageView horizontalScanLine;
    private LinearLayout flashLayout;
    private ImageView flashImage;
    private TextView cueText;

    private TranslateAnimation verticalAnimation;
    private TranslateAnimation horizontalAnimation;

    /**
     * Starts true to match the setVerticalMode call in onCreate, and only onClick changes it,
     * always together with setIsVerticalRecog.
     */
    private boolean verticalRecog = true;
    /**
     * Raw pixel sizes from DisplayMetrics, set once in onCreate; all layout margins below are
     * fractions of screenHeight.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Torch state as last confirmed by alterFlash; it is not read back from the camera.
     */
    private boolean flashOn = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.etop_activity_scan_vin);
        cameraView = (VinCameraView) findViewById(R.id.aevs_vin_cameraview);
        leftButton = (ImageButton) findViewById(R.id.etop_title_ib_left);
        titleText = (TextView) findViewById(R.id.etop_title_tv_head);
        rightButton = (ImageButton) findViewById(R.id.etop_title_ib_right);
        scanRectView = (VinScanRectView) findViewById(R.id.aevs_vsrv_rectview);
        verticalScanLine = (ImageView) findViewById(R.id.aevs_ivv_scanline);
        horizontalScanLine = (ImageView) findViewById(R.id.aevs_ivh_scanline);
        flashLayout = (LinearLayout) findViewById(R.id.aevs_ll_flashlight);
        flashImage = (ImageView) findViewById(R.id.aevs_iv_flashlight);
        cueText = (TextView) findViewById(R.id.aevs_tv_cue);
        // This ScreenDpi value goes only to the camera view as its full height, while the margins
        // use the separate DisplayMetrics screenHeight read below.
        int height = ScreenDpi.getHeightDpi(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //实际高度
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        titleText.setText("车架号VIN码识别");
        cameraView.setFullHeight(height);
        cameraView.setScreenWidth(screenWidth);
        cameraView.setActivity(this);
        // Must run after screenHeight is set, because every margin it writes is computed from it;
        // with a height of 0 every margin would be 0.
        setVerticalMode();
        // Creates the OCR output directory when it is absent; the result of mkdirs is not checked.
        File file = new File(LicenseConfig.OCR_DIR_PATH);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        flashLayout.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recognition is re-enabled each time the activity becomes visible again.
        cameraView.setIsStopRecog(false);
        int state = cameraView.getInitKernalCode();
        // Any nonzero kernel init code is only shown on the cue text, with the code appended;
        // nothing else here stops scanning.
        if (state != 0) {
            cueText.setText("OCR核心激活失败，ErrorCode:" + state);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.etop_title_ib_left) {//返回
            finish();
        } else if (id == R.id.etop_title_ib_right) {

            // The layout is swapped first, then the camera view and verticalRecog are set to the
            // same new mode.
            if (verticalRecog) {
                setHorizontalMode();
                cameraView.setIsVerticalRecog(false);
                verticalRecog = false;
            } else {
                setVerticalMode();
                cameraView.setIsVerticalRecog(true);
                verticalRecog = true;
            }

        } else if (id == R.id.aevs_ll_flashlight) {
            // Asks for the opposite of the remembered state; on true, flashOn flips and the icon
            // follows it, and on false a toast says the device has no flash and flashOn stays as
            // it was.
            boolean b = cameraView.alterFlash(!flashOn);
            if (b) {
                flashOn = !flashOn;
                if (flashOn) {
                    flashImage.setBackgroundResource(R.mipmap.etop_vin_flash_light_on);
                } else {
                    flashImage.setBackgroundResource(R.mipmap.etop_vin_flash_light);
                }
            } else {
                ToastHelper.show(this, "当前设备不支持闪光灯");
            }
        }
    }

    private void setHorizontalMode() {
        // The casts require these views to sit inside a RelativeLayout, and topMargin is an
        // absolute pixel offset, e.g. 0.83 of a 1920 px height gives 1593 px for the flash button.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flashLayout.getLayoutParams();
        params.topMargin = (int) (screenHeight * 0.83);
        flashLayout.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) cueText.getLayoutParams();
        params.topMargin = (int) (screenHeight * 0.435);
        cueText.setLayoutParams(params);
        // Turns the cue text 90 degrees to run along the horizontal frame; setVerticalMode sets it
        // back to 0.
        cueText.setRotation(90);
        params = (RelativeLayout.LayoutParams) horizontalScanLine.getLayoutParams();
        params.topMargin = (int) (screenHeight * 0.45);
        horizontalScanLine.setLayoutParams(params);
        // onCreate always builds verticalAnimation before any click, so the vertical line is
        // cancelled, cleared and hidden here, and only one scan line moves at a time.
        if (verticalAnimation != null) {
            verticalAnimation.cancel();
            verticalScanLine.clearAnimation();
            verticalScanLine.invalidate();
            verticalScanLine.setVisibility(View.GONE);
        }
        // A new animation is built on every switch: the line slides from -0.125 to +0.125 of the
        // parent's width, and REVERSE with INFINITE repeat sweeps it back and forth every 950 ms
        // until it is cancelled.
        horizontalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -0.125f,
                Animation.RELATIVE_TO_PARENT, 0.125f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        horizontalAnimation.setDuration(950);
        horizontalAnimation.setRepeatMode(Animation.REVERSE);
        horizontalAnimation.setRepeatCount(Animation.INFINITE);
        horizontalScanLine.startAnimation(horizontalAnimation);
        horizontalScanLine.setVisibility(View.VISIBLE);
        scanRectView.setIsVertical(false);
    }

    private void setVerticalMode() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flashLayout.getLayoutParams();
        // Vertical mode places the flash button at 0.52, the cue at 0.41 and the scan line at
        // 0.417 of screenHeight.
        params.topMargin = (int) (screenHeight * 0.52);
        flashLayout.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) cueText.getLayoutParams();
        params.topMargin = (int) (screenHeight * 0.41);
        cueText.setLayoutParams(params);
        cueText.setRotation(0);
        scanRectView.setIsVertical(true);
        params = (RelativeLayout.LayoutParams) verticalScanLine.getLayoutParams();
        params.topMargin = (int) (screenHeight * 0.417);
        verticalScanLine.setLayoutParams(params);
        // This is null on the first call from onCreate, so the horizontal line is only stopped and
        // hidden after a switch back.
        if (horizontalAnimation != null) {
            horizontalAnimation.cancel();
            horizontalScanLine.clearAnimation();
            horizontalScanLine.invalidate();
            horizontalScanLine.setVisibility(View.GONE);
        }
        // Moves the line vertically between -0.07 and +0.07 of the parent's height, taking 1000 ms
        // per pass.
        verticalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -0.07f,
                Animation.RELATIVE_TO_PARENT, 0.07f);
        verticalAnimation.setDuration(1000);
        verticalAnimation.setRepeatMode(Animation.REVERSE);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        verticalScanLine.startAnimation(verticalAnimation);
        verticalScanLine.setVisibility(View.VISIBLE);
    }
}
