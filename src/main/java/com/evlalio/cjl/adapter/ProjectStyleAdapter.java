/*
 * Lists CommonBasicModel.ListBean entries as menu rows showing their text; convert casts each
 * item, and renderProjectStyle writes getText into the single text view, so the list must hold
 * only that type.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.model.CommonBasicModel;

import java.util.List;

public class ProjectStyleAdapter extends BaseQuickAdapter {
    public ProjectStyleAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommonBasicModel.ListBean projectStyle = (CommonBasicModel.ListBean) item;

        renderProjectStyle(helper, projectStyle);
    }

    protected void renderProjectStyle(BaseViewHolder helper, CommonBasicModel.ListBean projectStyle) {
        helper.setText(R.id.tv_menu, projectStyle.getText());
    }

}
