/*
 * Binds repair project rows: convert casts each item to FixProjectBean.DataBean.
 * bindFixProjectItem then shows the code, name, type, reference man-hours and hourly price,
 * falling back to zero text when either of the last two is null.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.FixProjectBean;

import java.util.List;

/***
 * 维修项目信息
 */
public class FixProjectAdapter extends BaseQuickAdapter {

    public FixProjectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        FixProjectBean.DataBean fixProject = (FixProjectBean.DataBean) item;
        bindFixProjectItem(helper, fixProject);
    }

    protected void bindFixProjectItem(BaseViewHolder helper, FixProjectBean.DataBean fixProject) {
        helper.setText(R.id.tv_project_num, fixProject.getItemCode());
        helper.setText(R.id.tv_project_name, fixProject.getItemName());
        helper.setText(R.id.tv_project_style, fixProject.getItemTypeName());
        // Only null falls back to 0.00h; any other value is printed in its string form, so 1.5
        // shows as 1.5h, not 1.50h.
        if(fixProject.getManHour()!=null){
            helper.setText(R.id.tv_work_time, "参考工时：" + fixProject.getManHour() + "h");

        }else{

            helper.setText(R.id.tv_work_time, "参考工时：" + "0.00h");

        }

        // The hourly price uses the same null-only check, so the 0.00 fallback may be formatted
        // differently from real values.
        if(fixProject.getManHourPrice()!=null){
            helper.setText(R.id.tv_time_price, "工时单价：" + fixProject.getManHourPrice() + "元");

        }else{
            helper.setText(R.id.tv_time_price, "工时单价：" + "0.00元");

        }

    }
}
