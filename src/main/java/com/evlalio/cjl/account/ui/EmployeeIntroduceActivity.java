/*
 * Lets the user type a free-text introduction and hands it back to the calling screen. A text
 * watcher keeps the trimmed text in introduction, shows its length against 200 and colors the 完成
 * button. Tapping 完成 returns that text under the extra key introduce with RESULT_OK, while the
 * back arrow finishes without setting a result.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;

/**
 * 详细介绍
 */
public class EmployeeIntroduceActivity extends DialogBaseActivity {


    @BindView(R.id.cl_ed_text)
    ConstraintLayout clEdText;
    @BindView(R.id.et_feedback_context)
    EditText etFeedbackContext;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;

    /**
     * Trimmed editor content as of the last edit; it stays null until the first change, and the
     * result extra is then null.
     */
    private String introduction;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_employee_introduce;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("员工详细介绍");
        getTitleNavRight().setText("完成");
        getTitleNavRight().setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);

        etFeedbackContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Because of trimming, leading and trailing spaces do not count, e.g. "  ab "
                // shows 2/200.
                introduction = etFeedbackContext.getText().toString().trim();
                if (TextUtils.isEmpty(introduction)) {
                    tvTextLength.setText("0/200");
                    // The color only signals state; the tap handler below does not check it.
                    getTitleNavRight().setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                } else {
                    tvTextLength.setText(introduction.length() + "/200");
                    getTitleNavRight().setTextColor(getResources().getColor(R.color.colorMenuSelect));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:

                Intent mIntent = new Intent();
                // Whatever introduction holds at this moment is returned, empty or not.
                mIntent.putExtra("introduce", introduction);
                this.setResult(RESULT_OK, mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window, so it must run after the content
        // view is set.
        ButterKnife.bind(this);

    }
}
