/*
 * Shows intro pictures with an add entry: convert casts each item to PictureAddBean and passes it
 * to bindIntroPictureItem. For the add entry it shows the add icon with the delete icon hidden;
 * otherwise it loads the picture from its path and shows the delete icon.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.entity.PictureAddBean;
import com.evlalio.cjl.util.ImageLoader2;

import java.util.List;

public class EnterpriseIntroPictureAdapter extends BaseQuickAdapter {

    public EnterpriseIntroPictureAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PictureAddBean pictureAddBean = (PictureAddBean) item;
        bindIntroPictureItem(helper, pictureAddBean);
    }

    protected void bindIntroPictureItem(BaseViewHolder helper, PictureAddBean pictureAddBean) {
        boolean isAdd = pictureAddBean.isAddFlag();
        // Both branches set the delete icon's visibility and the image, so a recycled row never
        // keeps a stale picture or delete button.
        if (isAdd) {
            //删除gone
            helper.setVisible(R.id.iv_pic_delete, false);
            ImageView imageView = helper.getView(R.id.iv_pic);
            imageView.setImageResource(R.drawable.icon_pic_add);
        } else {
            helper.setVisible(R.id.iv_pic_delete, true);
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoader2.loadImage(pictureAddBean.getPicPath(), imageView);
        }
        helper.addOnClickListener(R.id.iv_pic_delete);
    }
}
