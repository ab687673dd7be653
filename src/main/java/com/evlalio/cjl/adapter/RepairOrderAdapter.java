/*
 * Binds repair orders to cards showing plate, brand, owner, repair type, a status label, the
 * report date and a car logo. convert forwards to bindOrder. bindOrder styles the plate view by
 * licence colour, sets the row's enabled state from the clickable flag, and maps the status to a
 * label and a colour. The flag is public and is changed through clickEnabled. It affects rows only
 * when they are next bound, so callers must refresh the list for visible rows to change.
 */
package com.evlalio.cjl.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.model.RepairOrderModel;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class RepairOrderAdapter extends BaseQuickAdapter<RepairOrderModel.DataBean, BaseViewHolder> {
    /**
     * Starts true, so rows are enabled until clickEnabled(false) is called.
     */
    public boolean clickable = true;

    public RepairOrderAdapter(int layoutResId, @Nullable List<RepairOrderModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairOrderModel.DataBean dataBean) {
        bindOrder(holde, dataBean);
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * enabled state until they are rebound.
     */
    public void clickEnabled(boolean clickEnabled) {
        clickable = clickEnabled;
    }

    protected void bindOrder(BaseViewHolder holder, RepairOrderModel.DataBean order) {
        // NumberUtils.getReallyCarPlate transforms the licence number before it is shown.
        holder.setText(R.id.tv_plate, NumberUtils.getReallyCarPlate(order.getLicenseNo()));
        holder.setText(R.id.tv_brand, order.getBrand());
        holder.setText(R.id.tv_owner_name, order.getClientName());
        holder.setText(R.id.tv_project, order.getRepairTypeName());
        // Each comparison calls equals on the literal, so a null or unrecognised colour falls
        // through to the final else and gets the blue plate style.
        String color = order.getLicenseColor();
        //蓝色,黄色,农黄,绿色,黑色,白色,渐变绿,黄绿
        if ("蓝色".equals(color)) {
            //蓝色车牌
            holder.setTextColor(R.id.tv_plate, Color.WHITE);
            // Blue, green and black plates get white text; yellow, farm-yellow, white,
            // gradient-green and yellow-green plates get black text.
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_bule);

        } else if ("黄色".equals(color)) {
            //黄色车牌
            holder.setTextColor(R.id.tv_plate, Color.BLACK);
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_yellow);
        } else if ("农黄".equals(color)) {
            //农黄色车牌
            holder.setTextColor(R.id.tv_plate, Color.BLACK);
            // Farm-yellow plates reuse the yellow plate background.
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_yellow);
        } else if ("绿色".equals(color)) {
            //绿色车牌
            holder.setTextColor(R.id.tv_plate, Color.WHITE);
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_green);
        } else if ("黑色".equals(color)) {
            //黑色车牌
            holder.setTextColor(R.id.tv_plate, Color.WHITE);
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_black);
        } else if ("白色".equals(color)) {
            //白色车牌
            holder.setTextColor(R.id.tv_plate, Color.BLACK);
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_white);
        } else if ("渐变绿".equals(color)) {
            //渐变绿色车牌
            holder.setTextColor(R.id.tv_plate, Color.BLACK);
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_shape_green);
        } else if ("黄绿".equals(color)) {
            //黄绿色车牌
            holder.setTextColor(R.id.tv_plate, Color.BLACK);
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_yellow_green);
        } else {
            //蓝色车牌
            holder.setTextColor(R.id.tv_plate, Color.WHITE);
            // The fallback repeats the blue style exactly.
            holder.setBackgroundRes(R.id.tv_plate, R.drawable.icon_plate_bule);
        }
        // Both branches set the enabled state explicitly, so a recycled row takes the adapter's
        // current flag.
        if (clickable) {
            holder.itemView.setEnabled(true);
        } else {
            holder.itemView.setEnabled(false);
        }
        // Statuses 0 through 4 all show the unfinished label in the same colour, and 5 shows the
        // finished label in a second colour. Any other value leaves the label untouched. Each case
        // breaks, so the order of the cases does not matter.
        switch (order.getStatus()) {
            case 0:
                holder.setText(R.id.tv_order_state, "未完工");
                holder.setTextColor(R.id.tv_order_state, Color.parseColor("#F7BF47"));
                break;
            case 1:
                holder.setText(R.id.tv_order_state, "未完工");
                holder.setTextColor(R.id.tv_order_state, Color.parseColor("#F7BF47"));
                break;
            case 3:
                holder.setText(R.id.tv_order_state, "未完工");
                holder.setTextColor(R.id.tv_order_state, Color.parseColor("#F7BF47"));
                break;
            case 5:
                holder.setText(R.id.tv_order_state, "已完工");
                holder.setTextColor(R.id.tv_order_state, Color.parseColor("#1B214B"));
                break;
            case 2:
                holder.setText(R.id.tv_order_state, "未完工");
                holder.setTextColor(R.id.tv_order_state, Color.parseColor("#F7BF47"));

                break;
            case 4:
                holder.setText(R.id.tv_order_state, "未完工");
                holder.setTextColor(R.id.tv_order_state, Color.parseColor("#F7BF47"));

                break;
        }
        // The report time is read as epoch milliseconds and shown as a date only through
        // TimeUtils.getNowYMD.
        holder.setText(R.id.tv_order_time, TimeUtils.getNowYMD(new Date(order.getRptTime())));

        // ImageLoader2 loads the logo into the iv_car image view.
        ImageLoader2.loadImage(order.getLogo(), (ImageView) holder.getView(R.id.iv_car));
    }
}
