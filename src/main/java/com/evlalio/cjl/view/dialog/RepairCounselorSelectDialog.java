/*
 * Shows a screen-wide popup at the bottom of the screen that lists repair counselors under a title
 * given by the caller, and reports the one the user taps. A tap closes the popup, then passes the
 * counselor's name and repair person id as text to the listener set through
 * setOnCommonTypeSelectListener. With no listener, the tap only closes the popup. The cancel view
 * closes it without a callback.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.RepairCounselorSelectAdapter;
import com.evlalio.cjl.menu.repair.model.RepairCounselorModel;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RepairCounselorSelectDialog extends BasePopupWindow implements View.OnClickListener {

    private RepairCounselorSelectListener listener;

    public RepairCounselorSelectDialog(Context context, String title,
                                       final List<RepairCounselorModel.DataBean> counselorList) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        // The cast needs the list id in the shared layout to be a MaxHeightRecyclerView; any other
        // view class there throws a ClassCastException when the popup is built.
        MaxHeightRecyclerView recyclerView =
                (MaxHeightRecyclerView) findViewById(R.id.rv_type_content);
        TextView titleName = (TextView) findViewById(R.id.tv_title_name);
        titleName.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        RepairCounselorSelectAdapter adapter =
                new RepairCounselorSelectAdapter(R.layout.item_common_type_select, counselorList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (listener != null) {
                    // Adding an empty string turns the id into text, so an id of 12 becomes "12".
                    listener.onCommonTypeSelect(counselorList.get(position).getName(),
                            counselorList.get(position).getRepairPersonId() + "");
                }
            }
        });
    }

    public void setOnCommonTypeSelectListener(RepairCounselorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so other ids do nothing.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_common_type_with_title_select);
    }

    public interface RepairCounselorSelectListener {
        void onCommonTypeSelect(String counselorName, String counselorId);
    }
}
