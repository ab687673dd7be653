/*
 * Shows a screen-wide popup at the bottom of the screen that lists pay types under a title given
 * by the caller, and reports the one the user taps. The constructor sets up the title, the list
 * and the cancel view. The base popup builds the content from onCreateContentView, so findViewById
 * can resolve those views during construction. A row tap closes the popup first. It then passes
 * that entry's name, its type id as text and its type key to the listener set through
 * setOnCommonTypeSelectListener, if there is one. The cancel view only closes the popup.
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
import com.evlalio.cjl.adapter.PayTypeSelectAdapter;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PayTypeSelectDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Stays null until a listener is set, so a tap made before then only closes the popup and
     * nothing is reported.
     */
    private PayTypeSelectListener listener;

    public PayTypeSelectDialog(Context context, String title,
                               final List<ClosingFeeTypeModel.DataBean.PayTypeListBean> payTypes) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_type_content);
        TextView titleName = (TextView) findViewById(R.id.tv_title_name);
        titleName.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        PayTypeSelectAdapter adapter = new PayTypeSelectAdapter(R.layout.item_common_type_select, payTypes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (listener != null) {
                    // Whatever type getTypeid returns, adding an empty string turns it into text,
                    // so an id of 3 arrives as "3".
                    listener.onCommonTypeSelect(payTypes.get(position).getName(),
                            payTypes.get(position).getTypeid() + "",  payTypes.get(position).getTypekey());
                }
            }
        });
    }

    public void setOnCommonTypeSelectListener(PayTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_common_type_with_title_select);
    }

    public interface PayTypeSelectListener {
        void onCommonTypeSelect(String typeCn, String typeid, String typeKey);
    }
}
