/*
 * Same bottom-sheet picker as CommonTypeSelectDialog, with a heading added. The constructor sets
 * the heading text and lists the entries in a vertical RecyclerView at full screen width. A tapped
 * row dismisses the popup before the listener receives that entry's text and value, and cancel
 * only dismisses. The layout must contain tv_title_name as well as the list and cancel views.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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

public class CommonTypeWithTitleSelectDialog extends BasePopupWindow implements View.OnClickListener {


    public CommonTypeWithTitleSelectDialog(Context context, String title, final List<CommonBasicModel.ListBean>
            categoryList) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        RecyclerView categoryContent = findViewById(R.id.rv_type_content);
        ((TextView) findViewById(R.id.tv_title_name)).setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        categoryContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CommonTypeSelectAdapter adapter = new CommonTypeSelectAdapter(R.layout.item_common_type_select, categoryList);
        categoryContent.setAdapter(adapter);
        // Text and value are read from the captured categoryList at the tapped position, not from
        // the adapter, so the list passed in is what callers receive.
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
     * Null until setOnCommonTypeSelectListener is called; until then a tapped row only closes the
     * popup.
     */
    private CommonTypeWithTitleSelectListener listener;

    public void setOnCommonTypeSelectListener(CommonTypeWithTitleSelectListener listener) {
        this.listener = listener;
    }

    public interface CommonTypeWithTitleSelectListener {
        void onCommonTypeSelect(String name, String value);
    }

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
        return createPopupById(R.layout.dialog_common_type_with_title_select);
    }
}
