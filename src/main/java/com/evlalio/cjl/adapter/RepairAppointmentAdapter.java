/*
 * Binds repair appointments to rows showing reserve time, contact name, phone and remark. A tap on
 * the phone number opens the dialler. convert forwards each item to bindAppointment, which formats
 * the reserve time through TimeUtils and attaches a click listener directly to the phone view.
 */
package com.evlalio.cjl.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;

import java.util.Date;
import java.util.List;

/**
 * 维修预约
 */
public class RepairAppointmentAdapter extends BaseQuickAdapter<RepairAppointmentModel.DataBean, BaseViewHolder> {

    public RepairAppointmentAdapter(int layoutResId, @Nullable List<RepairAppointmentModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairAppointmentModel.DataBean dataBean) {
        bindAppointment(holde, dataBean);
    }

    protected void bindAppointment(BaseViewHolder holder, final RepairAppointmentModel.DataBean dataBean) {
        holder.addOnClickListener(R.id.tv_phone);
        // The reserve time is passed to new Date, so it is read as milliseconds since the epoch
        // before TimeUtils.getNowYMDHMTime formats it.
        holder.setText(R.id.tv_time, TimeUtils.getNowYMDHMTime(new Date(dataBean.getReserveTime())));
        holder.setText(R.id.tv_name, dataBean.getPersonName());
        holder.setText(R.id.tv_phone, dataBean.getPhone());
        holder.setText(R.id.tv_context, dataBean.getRemark());
        // The listener captures this row's final dataBean, so a tap dials the number of the item
        // most recently bound to that view.
        holder.itemView.findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_phone) {
                    // ACTION_DIAL with a "tel:" URI opens the dialler with the number filled in
                    // and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhone()));
                    // The activity is started from the application context rather than an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getApp().startActivity(intent);
                }
            }
        });
    }
}
