/*
 * Binds employee rows: convert casts each item to EmployeeBean.DataBean. bindEmployeeItem then
 * shows the name, mobile number, labelled work number and post, and whether the person is a system
 * user.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.EmployeeBean;

import java.util.List;

public class EmployeeInfoAdapter extends BaseQuickAdapter {

    public EmployeeInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        EmployeeBean.DataBean employeeInfo = (EmployeeBean.DataBean) item;
        bindEmployeeItem(helper, employeeInfo);
    }

    protected void bindEmployeeItem(BaseViewHolder helper, EmployeeBean.DataBean employeeInfo) {
        helper.setText(R.id.tv_name, employeeInfo.getPersonName());
        helper.setText(R.id.tv_phone, employeeInfo.getMobileNo());
        // The labels are fixed text joined by string concatenation, so a null work number or post
        // shows as "null" after its label.
        helper.setText(R.id.tv_work_num, "工号：" + employeeInfo.getWorkNo());
        helper.setText(R.id.tv_work_post, "职位：" + employeeInfo.getWorkTypeName());
        // Only 0 means non-system user; every other value, such as 1 or 2, shows the system-user
        // label.
        if (employeeInfo.getIsSystemUser() == 0) {
            helper.setText(R.id.tv_time_class, "非系统用户");
        } else {
            helper.setText(R.id.tv_time_class, "系统用户");

        }
    }
}
