/*
 * Bottom popup at full screen width with a text box for a fault description and a character
 * counter shown as count/240. The constructor prefills the box from desc when desc is non-empty. A
 * text watcher then keeps faultDesc equal to the trimmed text and refreshes the counter on each
 * change.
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

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class FaultDescDialog extends BasePopupWindow implements View.OnClickListener {
    private FaultDescSureListener listener;

    public interface FaultDescSureListener {
        void onSureClick(String content);
    }

    public void setOnSureClickListener(FaultDescSureListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the latest trimmed description; it stays null when desc was empty and nothing has been
     * typed.
     */
    private String faultDesc;

    public FaultDescDialog(Context context, String desc) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        EditText content = findViewById(R.id.et_feedback_context);
        final TextView textLengthTv = findViewById(R.id.tv_text_length);
        // For a prefilled "abc", the cursor is placed after the last character and the counter
        // reads 3/240.
        if (!TextUtils.isEmpty(desc)) {
            content.setText(desc);
            content.setSelection(desc.length());
            faultDesc = desc;
            textLengthTv.setText(faultDesc.length() + "/240");
        }

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the EditText rather than from s and then trimmed, so " ab
                // " shows 2/240.
                faultDesc = content.getText().toString().trim();
                if (!TextUtils.isEmpty(faultDesc)) {
                    textLengthTv.setText(faultDesc.length() + "/240");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_write_fault_desc);
    }

    @Override
    public void onClick(View v) {

    }
}
