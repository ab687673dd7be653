/*
 * Runs the plate scanning screen: it hands screen sizes and itself to the camera view, places the
 * cue text, scan line and flashlight button as fractions of screen height, and animates the scan
 * line. A seek bar sets zoom in steps of five, the flashlight button toggles the torch through the
 * camera view, and the back button finishes. The camera view's init code is checked once in
 * onCreate, its setIsStopRecog is called in onStart, and its core is released in onDestroy before
 * the activity's own teardown.
 */
package com.minovel.plate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.minovel.ocrutil.ScreenHeightDpi;

public class PlateScanActivity extends AppCompatActivity implements View.OnClickListener {
    private PlateCameraView cameraView;
    private ImageButton backButton;
    private TextView cueText;
    private ImageView scanLine;
    private TextView zoomText;
    private SeekBar zoomSeekBar;
    private ImageView flashlightIcon;
    private LinearLayout flashlightButton;

    private double zoomScale = 1;
    private boolean flashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etop_activity_plate_scan);

        cameraView = findViewById(R.id.aps_pcv_cameraview);
        backButton = findViewById(R.id.title_ib_left);
        cueText = findViewById(R.id.aps_tv_cue);
        flashlightIcon = findViewById(R.id.aps_iv_flashlight);
        flashlightButton = findViewById(R.id.aps_ll_flashlight);
        scanLine = findViewById(R.id.aps_iv_scanline);
        zoomText = findViewById(R.id.aps_tv_roll);
        zoomSeekBar = findViewById(R.id.aps_seekbar);

        int fullHeight = ScreenHeightDpi.getHeightDpi(PlateScanActivity.this);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        cameraView.setFullHeight(fullHeight);
        cameraView.setScreenWidth(screenWidth);
        cameraView.setActivity(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cueText.getLayoutParams();
        // Cue text and scan line share one top edge at 44% of screen height, and the flashlight
        // button sits at 65%; on a 1920-pixel screen those are 844 and 1248.
        int areaTop = (int) (0.44 * screenHeight);
        params.topMargin = areaTop;
        cueText.setLayoutParams(params);


        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) scanLine.getLayoutParams();
        lineParams.topMargin = areaTop;
        scanLine.setLayoutParams(lineParams);

        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) flashlightButton.getLayoutParams();
        buttonParams.topMargin = (int) (0.65 * screenHeight);
        flashlightButton.setLayoutParams(buttonParams);

        // The line slides from 18.5% of the parent's height below its laid-out position to 18.5%
        // above, two seconds per pass, reversing forever.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.185f,
                Animation.RELATIVE_TO_PARENT, -0.185f);
        animation.setDuration(2000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
        scanLine.setVisibility(View.VISIBLE);

        // A nonzero init code replaces the cue with a message carrying that code, but the rest of
        // setup still runs.
        int ret_Code = cameraView.getInitCoreCode();
        if (ret_Code != 0) {
            cueText.setText("授权激活失败，ErrorCode:" + ret_Code);
        }

        // Tints the seek bar track white.
        zoomSeekBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        zoomSeekBar.setOnSeekBarChangeListener(seekListener);

        backButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Snaps progress down to a multiple of five: progress 17 gives step 3, the bar is
            // reset to 15, and the label reads x1.3 from 1 + 3 / 10.0. The reset fires this
            // listener once more with 15, which sets the same value again and so settles.
            int number = progress / 5;
            cameraView.setSeekNumber(number);
            zoomSeekBar.setProgress(number * 5);
            double multipleNumber = zoomScale + number / 10.0;
            zoomText.setText("x" + multipleNumber);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 205 is passed back to this activity's caller,
        // and then this screen closes too.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 205) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so returning to this screen calls it again.
        cameraView.setIsStopRecog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_ib_left) {
            finish();
        } else if (id == R.id.aps_ll_flashlight) {
            // flashOn flips only when the camera view reports success, keeping the icon and the
            // torch in step; otherwise a short toast is shown.
            boolean flag = cameraView.alterFlash(!flashOn);
            if (flag) {
                flashOn = !flashOn;
                flashlightIcon.setBackgroundResource(flashOn ? R.mipmap.etop_flash_light_on : R.mipmap.etop_flash_light);
            } else {
                Toast.makeText(PlateScanActivity.this, "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The camera view's core is released before the superclass teardown.
        cameraView.releaseCore();
        super.onDestroy();
    }
}
