/*
 * Edits one value chosen by the launching Intent: an employee number, a graduation certificate
 * number or an email address, saved into LocalDataModel. initInputMode sets the hint, title, input
 * type and mode. The TextWatcher keeps a trimmed copy of the text in numberText, which the "完成"
 * handler stores and returns. Only the email mode validates, through PhoneUtils.isEmail, and it
 * stays open on invalid input.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

/**
 * 完成工号、毕业证号和邮箱设置
 */

public class UserNumberSetActivity extends DialogBaseActivity {

    @BindView(R.id.et_user_num_set) EnhanceEditText etNumberSet;
    @BindView(R.id.imgDelete) ImageView imageViewDel;
    /**
     * mode stays 0 when the Intent has no extras; initInputMode then changes nothing and "完成" just
     * returns RESULT_OK.
     */
    private static final int modeEmployeeNum = 1; // 员工工号
    private static final int modeGraduation = 2;  // 毕业证号
    private static final int modeEmail = 3; // Email
    /**
     * Set only in onTextChanged, so it is null until the user types; typing " 123 " stores "123".
     */
    private String numberText;
    private int mode = 0;
    private String workNo;

    @Override protected void initViews() {
        showContent();
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("完成");
        initInputMode(getIntent());

        super.initViews();
    }

    private void initInputMode(Intent intent) {
        if (intent.getExtras() != null) {
            if ("gradution".equals(intent.getStringExtra("gradution"))) {
                etNumberSet.setHint("请输入毕业证号");
                etNumberSet.setInputType(InputType.TYPE_CLASS_NUMBER);
                getTitleName().setText("毕业证号");
                mode = modeGraduation;
            } else if ("email".equals(intent.getStringExtra("email"))) {
                // Limits emails to 30 characters; setFilters replaces any filters the field
                // already had.
                etNumberSet.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
                etNumberSet.setHint("请输入邮箱");
                etNumberSet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                getTitleName().setText("邮箱");
                mode = modeEmail;
            } else {
                // An existing work number appears only as a hint, so the field itself starts
                // empty.
                workNo = getIntent().getStringExtra("workno");
                if (TextUtils.isEmpty(workNo)) {
                    etNumberSet.setHint("请输入员工的工号");
                } else {
                    etNumberSet.setHint(workNo);
                }
                getTitleName().setText("设置工号");
                etNumberSet.setInputType(InputType.TYPE_CLASS_NUMBER);
                mode = modeEmployeeNum;
            }
        }
    }

    @Override protected void initData() {
        imageViewDel.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        etNumberSet.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberText = etNumberSet.getText().toString().trim();
                imageViewDel.setVisibility(View.VISIBLE);
                getTitleNavRight().setTextColor(getResources().getColor(R.color.colorBlue));
            }

            @Override public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    imageViewDel.setVisibility(View.INVISIBLE);
                } else {
                    imageViewDel.setVisibility(View.VISIBLE);
                }
            }
        });
        super.initData();
    }

    @Override protected void onSingleClick(View v) {
        Intent data = new Intent();
        switch (v.getId()) {
            case R.id.iv_nav_left: {
                finish();
                break;
            }
            case R.id.imgDelete: {
                etNumberSet.getText().clear();
                break;

            }
            // Only the employee-number branch adds an extra ("work_number"). The other modes
            // return an empty Intent, so their value reaches the caller only through
            // LocalDataModel.
            case R.id.tv_nav_right: {
                if (mode == modeEmployeeNum) {
                    data.putExtra("work_number", numberText);
                    LocalDataModel.getInstance().setEmployeeNum(numberText);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (mode == modeGraduation) {
                    LocalDataModel.getInstance().setmGraduationNum(numberText);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (mode == modeEmail) {
                    if (!PhoneUtils.isEmail(numberText)) {
                        ToastUtils.showToast(this, "请输入有效的邮箱地址");
                    } else {
                        LocalDataModel.getInstance().setmEmailAddress(numberText);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                } else {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            }
        }
        super.onSingleClick(v);
    }

    /**
     * Removes the field's compound drawables and hides "完成" before the base class tears down.
     */
    @Override protected void onDestroy() {
        etNumberSet.setCompoundDrawables(null, null, null, null);
        getTitleNavRight().setVisibility(View.INVISIBLE);
        super.onDestroy();
    }

    /**
     * For request code 0xaf with RESULT_OK, puts the untrimmed field text as "work_number" into
     * the Intent that came back, returns it as this activity's result and finishes.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 0xaf) {
            data.putExtra("work_number", etNumberSet.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_user_num_set;
    }
}
