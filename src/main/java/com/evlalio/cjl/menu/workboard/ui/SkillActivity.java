/*
 * Edits one text value held in LocalDataModel. It edits the skills text when started without
 * extras, or the personal introduction when the intent carries any extras. applyIntentData chooses
 * the mode, title and starting text. The 完成 button writes the field back to the matching setter
 * and closes, and the back button closes without saving. A text watcher keeps a character counter
 * and the colours in step with the field.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.view.EnhanceEditText;

/**
 * 技能 / 个人介绍编辑页面
 */

public class SkillActivity extends DialogBaseActivity {
    @BindView(R.id.et_user_skill_set)
    EnhanceEditText et_skill_set;

    @BindView(R.id.textLenth)
    TextView tvTextLength;
    /**
     * true edits the skills text and false the introduction. It is set by applyIntentData and read
     * when 完成 is pressed.
     */
    private boolean isSkillMode = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_skills;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("完成");
        applyIntentData(getIntent());
        super.initViews();
    }

    private void applyIntentData(Intent intent) {
        // Any extras at all select introduction mode; their keys and values are not read.
        if (intent.getExtras() != null) {
            isSkillMode = false;
            getTitleName().setText("个人介绍");
            if (LocalDataModel.getInstance().getmInstroduction() != null) {
                // The stored text is placed in the field, so pressing 完成 without typing keeps it.
                et_skill_set.setText(LocalDataModel.getInstance().getmInstroduction());
            } else {
                et_skill_set.setHint("填写个人介绍");
            }
        } else {
            isSkillMode = true;
            getTitleName().setText("技能");
            if (LocalDataModel.getInstance().getmSkills() != null) {
                et_skill_set.setText(LocalDataModel.getInstance().getmSkills());
            } else {
                et_skill_set.setHint("请输入擅长技能");
            }
        }
    }

    @Override
    protected void initData() {
        getTitleNavRight().setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        et_skill_set.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit turns the 完成 label blue.
                getTitleNavRight().setTextColor(getResources().getColor(R.color.colorBlue));
                et_skill_set.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged, so its colour choice wins: an emptied
                // field ends in the invalid colour. The counter reads, for example, 37/200 for 37
                // characters.
                tvTextLength.setText(String.valueOf(s.length()) + "/200");

                if (et_skill_set.getText().toString().length() > 0) {
                    et_skill_set.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                } else {
                    et_skill_set.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
                }
            }
        });

        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                // Saves to the value that matches the mode, even when the field is empty.
                if (isSkillMode) {
                    LocalDataModel.getInstance().setmSkills(et_skill_set.getText().toString());
                } else {
                    LocalDataModel.getInstance().setmInstroduction(et_skill_set.getText().toString());
                }
                finish();
                break;
            default:
                break;
        }
        super.onSingleClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
