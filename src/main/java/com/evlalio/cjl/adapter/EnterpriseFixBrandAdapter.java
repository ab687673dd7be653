/*
 * Shows brand pictures with an add entry: convert casts each item to PictureAddBean and passes it
 * to bindFixBrandItem. For the add entry it draws the blue add icon and hides the name and delete
 * icon; for other entries it loads the picture from its path and shows the name and delete icon.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.entity.PictureAddBean;
import com.evlalio.cjl.util.ImageLoader2;

import java.util.List;

public class EnterpriseFixBrandAdapter extends BaseQuickAdapter {

    public EnterpriseFixBrandAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PictureAddBean pictureAddBean = (PictureAddBean) item;
        bindFixBrandItem(helper, pictureAddBean);
    }

    protected void bindFixBrandItem(BaseViewHolder helper, PictureAddBean pictureAddBean) {
        boolean isAdd = pictureAddBean.isAddFlag();
        TextView textView = helper.getView(R.id.tv_brand_name);

        // Each branch sets the visibility of both the delete icon and the name, and sets the
        // image, so a recycled row switches cleanly between the add look and the picture look.
        if (isAdd) {
            //删除gone
            helper.setVisible(R.id.iv_pic_delete, false);
            textView.setVisibility(View.GONE);
            ImageView imageView = helper.getView(R.id.iv_pic);
            imageView.setImageResource(R.drawable.icon_pic_add_blue);
        } else {
            helper.setVisible(R.id.iv_pic_delete, true);
            textView.setVisibility(View.VISIBLE);
            textView.setText(pictureAddBean.getPicName());
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoader2.loadImage(pictureAddBean.getPicPath(), imageView);
        }
        // The delete icon is registered in both cases, but it is hidden on the add entry, so
        // delete taps come from picture rows.
        helper.addOnClickListener(R.id.iv_pic_delete);
    }
}
