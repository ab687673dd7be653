/*
 * Binds car brand entries to rows of a layout that uses the hot-brand view ids. The inherited
 * SimpleRecyclerAdapter inflates the layout id given at construction and calls convert for each
 * position. convert sets tv_hot_brand_name and loads iv_hot_brand_logo through ImageLoader2.
 */
package com.evlalio.cjl.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.config.R;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ViewHolder;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;

import java.util.List;

public class HotCarBrandAdapter extends SimpleRecyclerAdapter<CarBrandSelectModel.ListBean> {
    public HotCarBrandAdapter(Context context, int layoutId, List<CarBrandSelectModel.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, CarBrandSelectModel.ListBean item) {
        holder.setText(R.id.tv_hot_brand_name, item.getCarBrandName());
        ImageLoader2.loadImage(item.getImg(), (ImageView) holder.getView(R.id.iv_hot_brand_logo));
    }
}
