/*
 * Shows client search results, each row holding the client's name, a tappable mobile number and a
 * nested vertical list of the client's cars. renderQueryClient builds a QueryCarListAdapter for
 * the car list on every bind, attaches it to the row's inner RecyclerView, then colours name and
 * mobile by matching them against the search text in the shared LocalDataModel singleton.
 */
package com.evlalio.cjl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.decoration.DividerDecoration;
import com.evlalio.cjl.menu.query.model.QueryModel;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class QueryAdapter extends BaseQuickAdapter {
    /**
     * Taken from the constructor and used for the inner layout manager and for sizing the divider.
     */
    private Context context;

    public QueryAdapter(Context context, int layoutResId, @Nullable List<QueryModel.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        QueryModel.ListBean queryClient = (QueryModel.ListBean) item;
        renderQueryClient(helper, queryClient);
    }

    protected void renderQueryClient(BaseViewHolder helper, QueryModel.ListBean queryClient) {

        helper.setText(R.id.tv_client_name, queryClient.getClientName());
        helper.setText(R.id.tv_mobile, queryClient.getMobileNo());
        // Registers the mobile number as a child click target, so the item-child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.tv_mobile);
        // A new inner adapter and layout manager are made on each bind, so a recycled row shows
        // the current client's cars.
        QueryCarListAdapter queryCarAdapter = new QueryCarListAdapter(R.layout.item_query_carlist, queryClient.getCarList());
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView rvCarlist = (RecyclerView) helper.itemView.findViewById(R.id.rv_carlist);
        // The divider is a 1dp line in a fixed light grey, turned into pixels for the screen by
        // ScreenUtils.dip2px.
        DividerDecoration divider = new DividerDecoration(context
                , 0
                , ScreenUtils.dip2px(context, 1.0F)
                , Color.parseColor("#f8f8f8"));
        // A list that already has a decoration at index 0 gets none added; without this check,
        // each rebind of a recycled row would stack another divider.
        if (rvCarlist.getItemDecorationCount() > 0) {
            if (rvCarlist.getItemDecorationAt(0) == null) {
                rvCarlist.addItemDecoration(divider);
            }
        } else {
            rvCarlist.addItemDecoration(divider);
        }

        rvCarlist.setLayoutManager(llm);
        rvCarlist.setAdapter(queryCarAdapter);
        queryCarAdapter.notifyDataSetChanged();

        // With no search text, name and mobile get their default colours. A name match highlights
        // the name and wins over a mobile match; a mobile-only match highlights the mobile. For
        // search text "12", mobile "5512" and a name without "12" highlight only the mobile.
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getSearchValue())) {
            if (!TextUtils.isEmpty(queryClient.getClientName()) && queryClient.getClientName().contains(LocalDataModel.getInstance().getSearchValue())) {
                helper.setTextColor(R.id.tv_client_name, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_mobile, BaseApplication.getApp().getResources().getColor(R.color.colorBlue));

            } else if (!TextUtils.isEmpty(queryClient.getMobileNo()) && queryClient.getMobileNo().contains(LocalDataModel.getInstance().getSearchValue())) {
                helper.setTextColor(R.id.tv_client_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                helper.setTextColor(R.id.tv_mobile, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
            } else {
                helper.setTextColor(R.id.tv_client_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                helper.setTextColor(R.id.tv_mobile, BaseApplication.getApp().getResources().getColor(R.color.colorBlue));

            }
        } else {
            helper.setTextColor(R.id.tv_client_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
            helper.setTextColor(R.id.tv_mobile, BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
        }
    }
}
