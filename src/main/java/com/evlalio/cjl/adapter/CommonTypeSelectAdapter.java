/*
 * Lists generic type options by text: convert casts each item to CommonBasicModel.ListBean, and
 * bindCommonTypeItem puts its text into tv_type_name.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.model.CommonBasicModel;

import java.util.List;

public class CommonTypeSelectAdapter extends BaseQuickAdapter {

    public CommonTypeSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items of any other type fail this cast with ClassCastException.
        CommonBasicModel.ListBean commonBasicModel = (CommonBasicModel.ListBean) item;
        bindCommonTypeItem(helper, commonBasicModel);
    }

    /**
     * Only the label is bound; no child view is registered for clicks here.
     */
    protected void bindCommonTypeItem(BaseViewHolder helper, CommonBasicModel.ListBean commonBasicModel) {
        helper.setText(R.id.tv_type_name, commonBasicModel.getText());
    }
}
