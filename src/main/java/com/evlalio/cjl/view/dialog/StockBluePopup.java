/*
 * Screen-wide popup listing StockBean entries, with the list, adapter and click handling all set
 * up in the constructor from the given stocks. Tapping an entry dismisses the popup and reports
 * the store name and store id as Strings to the listener. The close text only dismisses.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.adapter.StockBlueAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class StockBluePopup extends BasePopupWindow implements View.OnClickListener {

    private OnCommonTypeSelectListener listener;

    public StockBluePopup(Context context, final List<StockBean.DataBean> stocks) {
        super(context);
        setWidth(ScreenUtils.getScreenWidth(context));
        setAlignBackground(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_category);
        findViewById(R.id.tvClose).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        StockBlueAdapter adapter = new StockBlueAdapter(R.layout.pop_item_car_size, stocks);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The listener is skipped when none is set or when the list is null or empty. The
                // popup is dismissed in every case.
                if (listener != null && stocks != null && stocks.size() != 0) {
                    // getStoreId() is concatenated with an empty string so it can be passed as a
                    // String.
                    listener.onCommonTypeSelect(stocks.get(position).getStoreName(), stocks.get(position).getStoreId() + "");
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
            case R.id.tvClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_select_stock);
    }

    public interface OnCommonTypeSelectListener {
        void onCommonTypeSelect(String name, String id);
    }

}
