/*
 * Lists repair workers by name: convert casts each item to WorkPersonBean.DataBean, and
 * bindFixMasterItem writes its name into tv_menu.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.WorkPersonBean;

import java.util.List;

public class FixMasterAdapter extends BaseQuickAdapter {

    public FixMasterAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WorkPersonBean.DataBean workPersonBean = (WorkPersonBean.DataBean) item;
        bindFixMasterItem(helper, workPersonBean);
    }

    /**
     * This uses the same tv_menu id as EmployeeSkillAdapter, so both can bind against a layout
     * that has that text view.
     */
    protected void bindFixMasterItem(BaseViewHolder helper, WorkPersonBean.DataBean workPersonBean) {
        helper.setText(R.id.tv_menu, workPersonBean.getName());
    }
}
