/*
 * Binds appointment order rows: for each row BaseQuickAdapter calls convert, which casts the item
 * to OrderModel.ListBean and passes it to bindOrderItem. That method fills in the plate, brand,
 * repair type, reserve time and the reporter's name and phone.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.workboard.model.OrderModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class ApponitAdapter extends BaseQuickAdapter {

    public ApponitAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderModel.ListBean appointInfoModel = (OrderModel.ListBean) item;
        bindOrderItem(helper, appointInfoModel);
    }

    protected void bindOrderItem(BaseViewHolder helper, OrderModel.ListBean appointInfoModel) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //基本格式
        // Taps on the accept button go to the adapter's item-child click listener, together with
        // this row's position.
        helper.addOnClickListener(R.id.acceptOrder);  //接受订单
        helper.setText(R.id.carID, appointInfoModel.getLicenseNo());  //车牌号
        helper.setText(R.id.carType, appointInfoModel.getBrand());  //车型号
        helper.setText(R.id.tvProjectName, appointInfoModel.getRepairTypeName());  //预约类别
        // The reserve time string must hold epoch milliseconds; Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric text.
        helper.setText(R.id.tvTime, format.format(Long.parseLong(appointInfoModel.getReserveTime())));   //预约时间
        helper.setText(R.id.personalName, appointInfoModel.getPersonName() + "(" + appointInfoModel.getPhone() + ")");  //报修人

    }


}
