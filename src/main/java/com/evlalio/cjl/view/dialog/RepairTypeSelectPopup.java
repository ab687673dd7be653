/*
 * Screen-wide bottom popup that lists RepairTypeModel items under a title and reports the tapped
 * item's name and id to a listener. The constructor gets its layout through onCreateContentView,
 * fills the list and wires the cancel text. A tap dismisses the popup and then calls the listener,
 * which is read at tap time and so may be set after construction.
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
import com.evlalio.cjl.adapter.RepairTypeSelectAdapter;
import com.evlalio.cjl.menu.repair.model.RepairTypeModel;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RepairTypeSelectPopup extends BasePopupWindow implements View.OnClickListener {

    private OnCommonTypeSelectListener listener;

    public RepairTypeSelectPopup(Context context, String title, final List<RepairTypeModel.ListBean> list) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_type_content);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_name);
        tvTitle.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        RepairTypeSelectAdapter adapter = new RepairTypeSelectAdapter(R.layout.item_common_type_select, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (listener != null) {
                    // The id is turned into a String by concatenation so the listener takes two
                    // Strings. position indexes the same list that was given to the adapter.
                    listener.onCommonTypeSelect(list.get(position).getName(), list.get(position).getId()+"");
                }
            }
        });

    }

    public void setOnCommonTypeSelectListener(OnCommonTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel only dismisses; the listener is not called.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_common_type_with_title_select);
    }

    public interface OnCommonTypeSelectListener {
        void onCommonTypeSelect(String name, String id);
    }

}
