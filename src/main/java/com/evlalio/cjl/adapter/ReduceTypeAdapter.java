/*
 * Shows a list of reduction-type names, one plain string per row. The base adapter calls convert
 * for each row, and convert writes the string into tv_type_name through bindTypeName.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;

import java.util.List;

/**
 * 冲减类型
 */
public class ReduceTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReduceTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, String data) {
        bindTypeName(holde, data);
    }

    protected void bindTypeName(BaseViewHolder holder, String data) {
        // The string is shown as given, with no formatting or null handling in this method.
        holder.setText(R.id.tv_type_name, data);
    }
}
