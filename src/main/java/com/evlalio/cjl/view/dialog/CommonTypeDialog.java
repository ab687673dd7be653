/*
 * Full-width bottom popup that lists type entries in a vertical RecyclerView under a caller-given
 * title. Picking a row dismisses the popup and hands that entry's name and its service ticket type
 * id, as text, to the select listener; the cancel view only dismisses. The view lookups right
 * after super(context) rely on the content from onCreateContentView being in place by then.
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
import com.evlalio.cjl.adapter.InvoiceTypeSelectAdapter;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc 公用类型选择也通过传参判断
 */

public class CommonTypeDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Holds the listener set through setOnCommonTypeSelectListener; while it is null, picking a
     * row only closes the popup.
     */
    private CommonTypeSelectListener cancelListener;


    public CommonTypeDialog(Context context, String title, final List<InvoiceTypeModel.DataBean> categoryList) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_type_content);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_name);
        tvTitle.setText(title);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        InvoiceTypeSelectAdapter adapter = new InvoiceTypeSelectAdapter(R.layout.item_common_type_select, categoryList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (cancelListener != null) {
                    // position indexes the same categoryList that was given to the adapter, and
                    // the id is turned into a String by appending an empty string.
                    cancelListener.onCommonTypeSelect(categoryList.get(position).getName(),categoryList.get(position).getServiceTicketTypeId()+"");
                }
            }
        });
    }

    public void setOnCommonTypeSelectListener(CommonTypeSelectListener confirmListener) {
        this.cancelListener = confirmListener;
    }


    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this handler, so that is the only case handled.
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

    public interface CommonTypeSelectListener {
        void onCommonTypeSelect(String typeName,String typeId);
    }
}
