/*
 * Centered popup that edits a project price as hours times unit price. Each of its two fields, one
 * for hours and one for unit price, passes through the same decimal filter and then updates
 * workTime or workPrice. After each accepted edit, the product of the two is shown highlighted in
 * totalFeeView, or 0 when either is empty. Confirm refuses if either value is empty; otherwise it
 * dismisses and hands both strings, not the product, to the listener.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 修改工时弹窗
 */

public class UpdateProjectFeeDialog extends BasePopupWindow implements View.OnClickListener {
    private final EditText workTimeEdit;
    private final EditText workPriceEdit;
    private final TextView cancelView;
    private final TextView sureView;
    /**
     * workTime and workPrice start as the constructor arguments. Each keeps its old value until
     * its own field is edited, so confirming without typing returns the originals.
     */
    private String workTime = "";
    private String workPrice = "";
    /**
     * String form of the last product, such as "30.0"; it is set to empty when either input is
     * empty.
     */
    private String totalFee = "";
    private final TextView totalFeeView;


    /**
     * time and price must both parse as doubles. The first total is computed with
     * Double.parseDouble outside any try block, so a non-numeric or null argument makes the
     * constructor throw.
     */
    public UpdateProjectFeeDialog(Context context, String time, String price) {
        super(context);
        setAdjustInputMethod(true);
        setPopupGravity(Gravity.CENTER);
        workTimeEdit = findViewById(R.id.et_work_time);
        workPriceEdit = findViewById(R.id.et_work_time_price);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        totalFeeView = findViewById(R.id.tv_total_fee);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        workTime = time;
        workPrice = price;
        workTimeEdit.setHint("工时数  " + time);
        workPriceEdit.setHint("工时单价  " + price);
        // Focus goes to the hours field, and setAdjustInputMethod(true) above lets the popup shift
        // for the keyboard.
        workTimeEdit.requestFocus();
        // For time "1.5" and price "20", the label reads the prefix followed by 30.0, because a
        // double joined to a string keeps its fractional part.
        String total = "调整后的项目价格: " + Double.parseDouble(time) * Double.parseDouble(price);
        SpannableString spanStr = new SpannableString(total);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0088EE"));
        // The span starts at the prefix length and runs to the end, so only the number is colored
        // #0088EE.
        spanStr.setSpan(highlightSpan, "调整后的项目价格: ".length(), total.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        totalFeeView.setText(spanStr);
        // setHint does not change the text, so neither watcher runs during construction; the label
        // keeps the value computed above until the user types.
        workTimeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than two decimals are cut, so "2.555" becomes "2.55", and the setText call
                // re-enters this watcher with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        workTimeEdit.setText(s);
                        workTimeEdit.setSelection(s.length());
                    }
                }
                // A text of only "." becomes "0." with the cursor after the point. "0." parses as
                // 0.0, so the total then shows 0.0.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    workTimeEdit.setText(s);
                    workTimeEdit.setSelection(2);
                }

                // "07" is cut back to "0" and the method returns. The nested call from setText has
                // already stored "0" and recomputed the total.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        workTimeEdit.setText(s.subSequence(0, 1));
                        workTimeEdit.setSelection(1);
                        return;
                    }
                }

                workTime = workTimeEdit.getText().toString().trim();
                // The product uses the stored workPrice, which is the constructor value until the
                // price field is edited.
                if (!TextUtils.isEmpty(workTime) && !TextUtils.isEmpty(workPrice)) {
                    try {
                        //更新金额
                        double timeDouble = Double.parseDouble(workTime);
                        double price = Double.parseDouble(workPrice);
                        totalFee = (timeDouble * price) + "";
                        String total = "调整后的项目价格: " + totalFee;
                        SpannableString spanStr = new SpannableString(total);
                        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0088EE"));
                        spanStr.setSpan(highlightSpan, "调整后的项目价格: ".length(), total.length(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalFeeView.setText(spanStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With either side empty, the label shows 0 while totalFee is cleared.
                    totalFee = "";
                    String total = "调整后的项目价格: 0";
                    SpannableString spanStr = new SpannableString(total);
                    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0088EE"));
                    spanStr.setSpan(highlightSpan, "调整后的项目价格: ".length(), total.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalFeeView.setText(spanStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        workPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the hours watcher and differs only in which field it rewrites and which
                // value it stores.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        workPriceEdit.setText(s);
                        workPriceEdit.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    workPriceEdit.setText(s);
                    workPriceEdit.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        workPriceEdit.setText(s.subSequence(0, 1));
                        workPriceEdit.setSelection(1);
                        return;
                    }
                }

                workPrice = workPriceEdit.getText().toString().trim();
                // Uses the stored workTime, so editing the price recomputes against the hours last
                // accepted.
                if (!TextUtils.isEmpty(workTime) && !TextUtils.isEmpty(workPrice)) {

                    try {
                        //更新金额
                        double timeDouble = Double.parseDouble(workTime);
                        double price = Double.parseDouble(workPrice);
                        totalFee = (timeDouble * price) + "";
                        String total = "调整后的项目价格: " + totalFee;
                        SpannableString spanStr = new SpannableString(total);
                        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0088EE"));
                        spanStr.setSpan(highlightSpan, "调整后的项目价格: ".length(), total.length(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalFeeView.setText(spanStr);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    totalFee = "";
                    String total = "调整后的项目价格: 0";
                    SpannableString spanStr = new SpannableString(total);
                    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0088EE"));
                    spanStr.setSpan(highlightSpan, "调整后的项目价格: ".length(), total.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalFeeView.setText(spanStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Null until set; confirm then only dismisses.
     */
    private UpdateProjectFeeListener listener;

    public void setOnUpdateFeeChangeListener(UpdateProjectFeeListener listener) {
        this.listener = listener;
    }

    public interface UpdateProjectFeeListener {
        void onUpdateFeeChange(String time, String price);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_update_project_fee);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirm is refused while either the hours or the unit price is empty.
                if (TextUtils.isEmpty(workTime) || TextUtils.isEmpty(workPrice)) {
                    Toast.makeText(getContext(), "请输入项目调整价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (listener != null) {
                    // Receives the hours and the unit price as entered, so a caller that needs the
                    // total must multiply them.
                    listener.onUpdateFeeChange(workTime, workPrice);
                }
                break;
        }
    }
}
