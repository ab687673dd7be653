/*
 * Binds complaint list rows: convert casts each item to ComplainInfoModel.ListBean.
 * bindComplainItem then fills in the title, formatted time, content and complainant. It also marks
 * the row as handled or unhandled from the isHandle flag.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.workboard.model.ComplainInfoModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter {

    public ComplainAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ComplainInfoModel.ListBean complainInfoModel = (ComplainInfoModel.ListBean) item;
        bindComplainItem(helper,complainInfoModel);
    }

    protected void bindComplainItem(BaseViewHolder helper,ComplainInfoModel.ListBean complainInfoModel) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //基本格式

        // A tap anywhere on the row root reaches the item-child click listener.
        helper.addOnClickListener(R.id.complain_root);
        helper.setText(R.id.complain_title, complainInfoModel.getTitle());  //投诉标题
        // DateFormat.format accepts only a Date or a Number (read as epoch milliseconds) and
        // throws IllegalArgumentException for anything else. The formatter uses the device's
        // default time zone.
        helper.setText(R.id.complain_time, format.format(complainInfoModel.getComplaintTime()));  //投诉时间
        helper.setText(R.id.complain_msg, complainInfoModel.getContentInfo());   //投诉内容
        helper.setText(R.id.complainant, complainInfoModel.getOwnerName() + "(" + complainInfoModel.getOwnerMobile() + ")");  //投诉人
//判断是否已经处理，处理为 1
        if(complainInfoModel.getIsHandle() == 1){

            helper.setText(R.id.complain_detail, "已处理 >");
            helper.setTextColor(R.id.complain_detail, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));

        }else{

            // Any value other than 1, such as 0, lands here and gets the unhandled label in the
            // text_complain color.
            helper.setText(R.id.complain_detail, "未处理 >");
            helper.setTextColor(R.id.complain_detail, BaseApplication.getApp().getResources().getColor(R.color.text_complain));

        }
        
    }


}
