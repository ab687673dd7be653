/*
 * Lets the user type or scan a vehicle VIN and hands the confirmed value back to the starting
 * activity. initViews fills the text box from the "carVinStr" extra. initData adds a watcher that
 * keeps mCarVin in step with the box and recolours the right title button. onActivityResult fills
 * the box from the scanner started with request code 155. onSingleClick checks mCarVin before
 * returning it under the same "carVinStr" key. mTtileRight is assigned in initViews and read by
 * the watcher, so initViews has to run before any text change.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minovel.activity.EtopScanVinActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ToastUtils;

public class VinCodeScannerConfirmActivity extends DialogBaseActivity {

    @BindView(R.id.iv_car_vin_pic)
    ImageView ivCarVinPic;
    @BindView(R.id.et_car_vin)
    EditText etCarVin;
    @BindView(R.id.ib_auto_vin_scanner)
    ImageButton ibAutoVinScanner;
    /**
     * The right title button acts as the confirm action, and its text colour shows whether any
     * input is present.
     */
    private TextView mTtileRight;
    /**
     * Holds the untrimmed intent extra until the first edit, and after that the trimmed box text.
     */
    private String mCarVin;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vin_scanner_confirm;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("VIN码输入");
        getNavLeft().setImageResource(R.drawable.icon_white_nav_back);
        getTitleLine().setVisibility(View.GONE);

        mTtileRight = getTitleNavRight();
        mTtileRight.setVisibility(View.VISIBLE);

        mCarVin = getIntent().getStringExtra("carVinStr");
        if (!TextUtils.isEmpty(mCarVin)) {
            etCarVin.setText(mCarVin);
            // Moving the cursor to the end lets the user keep typing after the prefilled VIN.
            etCarVin.setSelection(mCarVin.length());
        }
        getTitleName().setTextColor(getResources().getColor(R.color.colorWhite));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.colorWritePlateBg));
    }

    @Override
    protected void initData() {
        getTitleNavRight().setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        ibAutoVinScanner.setOnClickListener(this);
        etCarVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads and trims the box text instead of using s, so input of only spaces counts
                // as empty: "  " becomes "" and sets the invalid colour.
                mCarVin = etCarVin.getText().toString().trim();

                if (TextUtils.isEmpty(mCarVin)) {
                    mTtileRight.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                } else {
                    mTtileRight.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the VIN scanner started below
        if (resultCode == RESULT_OK && requestCode == 155) {
            // If data or vinResult is null, the exception is caught and printed here, and the VIN
            // area image is not loaded.
            try {
                String vinResult = data.getStringExtra("vinResult");
                String vinAreaPath = data.getStringExtra("vinAreaPath");

                etCarVin.setText(vinResult);
                etCarVin.setSelection(vinResult.length());

                // Shows the image of the scanned VIN area from the path the scanner returned.
                ImageLoader2.loadImage(vinAreaPath, ivCarVinPic);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                // The checks run in order: empty, shorter than 17, then NumberUtils.isCarVinNo.
                // For example, a 16-character value stops at the second toast, while an
                // 18-character one passes the length check and goes on to isCarVinNo.
                if (TextUtils.isEmpty(mCarVin)) {
                    ToastUtils.showToast(this, "请输入vin码");
                } else if (mCarVin.length() < 17) {
                    ToastUtils.showToast(this, "请输入完整的17位vin码");
                } else if (!NumberUtils.isCarVinNo(mCarVin)) {
                    ToastUtils.showToast(this, "请输入正确的vin码");
                } else {
                    // Reuses the incoming intent, so the caller gets its own extras back with
                    // carVinStr replaced by the confirmed value.
                    Intent it = getIntent();
                    it.putExtra("carVinStr", mCarVin);
                    setResult(RESULT_OK, it);
                    finish();
                }
                break;
            case R.id.ib_auto_vin_scanner:
                Intent it = new Intent(this, EtopScanVinActivity.class);
                // This request code has to match the 155 checked in onActivityResult, or the scan
                // result is ignored.
                startActivityForResult(it, 155);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // Gives the status bar the same background colour that initViews sets on the toolbar, with
        // light status-bar text.
        ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorWritePlateBg).statusBarDarkFont(false, 0.2f).init();
    }
}
