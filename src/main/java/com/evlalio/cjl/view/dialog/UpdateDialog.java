/*
 * Centered new-version notice that shows the release notes text and a line with the version number
 * highlighted in colour. A forced update hides the close icon and blocks back-key and
 * outside-touch dismissal, leaving the update button as the way out. The update button calls the
 * listener and then dismisses the popup.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc 版本更新
 */

public class UpdateDialog extends BasePopupWindow implements View.OnClickListener {

    private UpdateClickListener updateListener;

    public UpdateDialog(Context context, String version, String proFormat, boolean isForce) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        if (isForce) {
            findViewById(R.id.iv_delete).setVisibility(View.GONE);
            //强制更新
            setBackPressEnable(false);
            setAllowDismissWhenTouchOutside(false);
        }
        TextView tvUpdateMsg = (TextView) findViewById(R.id.tv_update_msg);
        tvUpdateMsg.setText(proFormat);
        TextView tvVersionInfo = (TextView) findViewById(R.id.tv_version_info);
        // With version "2.1" the span runs from index 5, which is the five-character prefix
        // length, to 5 + 3 = 8, colouring just the version. version must not be null, since its
        // length sets the span end.
        String text = "本次新版本" + version + "更新了以下内容:";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#2EBD41")), "本次新版本？".length() - 1,
                "本次新版本".length() + version.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVersionInfo.setText(spannableString);
        // The click handler is registered even when a forced update has hidden the icon.
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.bt_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            case R.id.bt_update:
                // The listener runs before dismiss, so it sees the popup still showing.
                if (updateListener != null) {
                    updateListener.onUpdateClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnUpdateClickListener(UpdateClickListener listener) {
        this.updateListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_find_new_version);
    }


    public interface UpdateClickListener {
        void onUpdateClick();
    }

}
