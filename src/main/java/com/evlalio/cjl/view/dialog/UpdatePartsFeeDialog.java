/*
 * Centered popup for entering a price, used to edit a parts fee or, when isAdjust is false, an
 * adjusted project price. A text watcher limits the input to two decimals, turns a lone "." into
 * "0." and drops digits after a leading zero. It then copies the accepted text into partsFee.
 * Confirm refuses an empty partsFee with a toast; otherwise it dismisses and passes partsFee to
 * the listener.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 修改配件费弹窗
 */

public class UpdatePartsFeeDialog extends BasePopupWindow implements View.OnClickListener {


    private final TextView cancelText;
    private final TextView sureText;
    private final EditText priceEdit;
    private final TextView titleText;
    private final TextView tipsText;
    private UpdatePartsFeeListener listener;
    /**
     * Starts as the money argument, so confirming without typing returns the original amount.
     * Clearing the box empties it and blocks confirm.
     */
    private String partsFee = "";

    public UpdatePartsFeeDialog(Context context, boolean isAdjust, String money) {
        super(context);
        // Lets the popup make room for the soft keyboard that opens when the price field requests
        // focus below.
        setAdjustInputMethod(true);
        setPopupGravity(Gravity.CENTER);
        priceEdit = findViewById(R.id.et_parts_price);
        tipsText = findViewById(R.id.tv_parts_tips);
        cancelText = findViewById(R.id.tv_cancel);
        sureText = findViewById(R.id.tv_sure);
        titleText = findViewById(R.id.tv_parts_title);
        priceEdit.requestFocus();
        if (!isAdjust) {
            titleText.setText("请输入调整后的项目价格");
            priceEdit.setHint("调整后的项目价格");
            tipsText.setText("调整后的项目价格:");
        }
        partsFee = money;
        priceEdit.setHint(money);
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are counted as length - 1 - index of ".". For
                    // "12.345" that is 6 - 1 - 2 = 3, so the text is cut to "12.34". setText fires
                    // this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        priceEdit.setText(s);
                        priceEdit.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    priceEdit.setText(s);
                    priceEdit.setSelection(2);
                }

                // A leading zero followed by anything but a point is cut back to "0", so "05"
                // becomes "0". The return skips the update below, but the nested call triggered by
                // setText has already stored "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEdit.setText(s.subSequence(0, 1));
                        priceEdit.setSelection(1);
                        return;
                    }
                }
                // Read back from the field rather than from s, so it reflects any rewrite made
                // above.
                partsFee = priceEdit.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    public void setOnUpdateFeeChangeListener(UpdatePartsFeeListener listener) {
        this.listener = listener;
    }

    public interface UpdatePartsFeeListener {
        void onUpdateFeeChange(String money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (TextUtils.isEmpty(partsFee)) {
                    Toast.makeText(getContext(), "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onUpdateFeeChange(partsFee);
                }
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_update_parts_fee);
    }
}
