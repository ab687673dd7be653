/*
 * Binds each OtherProjectBean.DataBean to a row with its name and remark; convert casts the
 * untyped item and delegates to renderOtherProject, so every element must be of that type.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.OtherProjectBean;

import java.util.List;

public class OtherProjectAdapter extends BaseQuickAdapter {
    public OtherProjectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OtherProjectBean.DataBean otherProject = (OtherProjectBean.DataBean) item;

        renderOtherProject(helper, otherProject);
    }

    protected void renderOtherProject(BaseViewHolder helper, OtherProjectBean.DataBean otherProject) {
        // Both texts are rewritten on every bind, so a recycled row never shows the previous
        // entry's remark.
        helper.setText(R.id.tv_project, otherProject.getName());
        helper.setText(R.id.tv_project_remarks, otherProject.getRemark());
    }

}
