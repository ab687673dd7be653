/*
 * Screen with a single text field and a right title button labelled here. Every text change puts a
 * delete icon at the right end of the field and recolours the title button to colorBlue; onDestroy
 * removes the icon and hides the button again. The back arrow is the only click handled.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.view.EnhanceEditText;

public class GraduationNumActivity extends DialogBaseActivity {
    @BindView(R.id.et_graduation_num_set)
    EnhanceEditText et_graduation_num;

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_graduation_num;
    }


    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("毕业证号");
        // Only the label is set here; the button is not given a click listener in this class.
        getTitleNavRight().setText("完成");
        super.initViews();
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        et_graduation_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //显示右侧删除图标
                Drawable drawableRight1 = getResources().getDrawable(R.drawable.icon_gray_delete);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum width and height.
                drawableRight1.setBounds(0, 0, drawableRight1.getMinimumWidth(), drawableRight1.getMinimumHeight());
                // The icon is attached on every change, including one that leaves the field empty.
                et_graduation_num.setCompoundDrawables(null, null, drawableRight1, null);
                //改变完成颜色
                getTitleNavRight().setTextColor(getResources().getColor(R.color.colorBlue));

            }

            @Override
            public void afterTextChanged(Editable s) {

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
        }
        super.onSingleClick(v);
    }

    @Override
    protected void onDestroy() {
        et_graduation_num.setCompoundDrawables(null, null, null, null);
        // The right title button is hidden before the base teardown runs.
        getTitleNavRight().setVisibility(View.INVISIBLE);
        super.onDestroy();
    }
}
