/*
 * Lists employee skills: convert casts each item to EmployeeSkillBean.DataBean, and
 * bindEmployeeSkillItem writes its type text into tv_menu.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.EmployeeSkillBean;

import java.util.List;

public class EmployeeSkillAdapter extends BaseQuickAdapter {

    public EmployeeSkillAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        EmployeeSkillBean.DataBean employeeSkill = (EmployeeSkillBean.DataBean) item;
        bindEmployeeSkillItem(helper, employeeSkill);
    }

    /**
     * Only tv_menu is set and no child click is registered, so the rest of the row keeps what the
     * layout gives it.
     */
    protected void bindEmployeeSkillItem(BaseViewHolder helper, EmployeeSkillBean.DataBean employeeSkill) {
        helper.setText(R.id.tv_menu, employeeSkill.getTypeText());
    }
}
