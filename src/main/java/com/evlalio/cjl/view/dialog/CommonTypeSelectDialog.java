/*
 * Bottom sheet at full screen width that lists category entries and reports the text and value of
 * the one tapped. The constructor builds a vertical RecyclerView over the given list with
 * CommonTypeSelectAdapter. A tap dismisses the popup and then passes that entry's text and value
 * to the registered listener. The cancel view only dismisses.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.adapter.CommonTypeSelectAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用大类小类选择框
 */

public class CommonTypeSelectDialog extends BasePopupWindow implements View.OnClickListener {


    public CommonTypeSelectDialog(Context context, final List<CommonBasicModel.ListBean> categoryList) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        RecyclerView categoryContent = findViewById(R.id.rv_type_content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        categoryContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CommonTypeSelectAdapter adapter = new CommonTypeSelectAdapter(R.layout.item_common_type_select, categoryList);
        categoryContent.setAdapter(adapter);
        // The position is looked up in categoryList itself, the same list handed to the adapter.
        // If no listener is set, the popup still closes and nothing is reported.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (listener != null) {
                    listener.onCommonTypeSelect(categoryList.get(position).getText(), categoryList.get(position)
                            .getValue());
                }
            }
        });

    }

    /**
     * Null until setOnCommonTypeSelectListener is called; it is read when a row is tapped, so it
     * can be set after the popup is shown.
     */
    private CommonTypeSelectListener listener;

    public void setOnCommonTypeSelectListener(CommonTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface CommonTypeSelectListener {
        void onCommonTypeSelect(String name, String value);
    }

    /**
     * Only the cancel view is registered with this handler, so any other id falls through without
     * effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_common_type_select);
    }
}
