/*
 * Binds car brand entries to list rows. SimpleRecyclerAdapter inflates the layout id given at
 * construction and calls convert for each position. convert writes the brand name into
 * tv_brand_name and hands the image value and the logo ImageView to ImageLoader2.
 */
package com.evlalio.cjl.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.config.R;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ViewHolder;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;

import java.util.List;

public class CarBrandAdapter extends SimpleRecyclerAdapter<CarBrandSelectModel.ListBean> {
    public CarBrandAdapter(Context context, int layoutId, List<CarBrandSelectModel.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, CarBrandSelectModel.ListBean item) {
        holder.setText(R.id.tv_brand_name, item.getCarBrandName());
        ImageLoader2.loadImage(item.getImg(), (ImageView) holder.getView(R.id.iv_brand_logo));
    }
}
