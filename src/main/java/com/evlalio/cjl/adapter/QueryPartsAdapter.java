/*
 * Shows part search results, each row giving the part name, a retail price line and a nested
 * vertical list of that part's entries from getList. renderQueryPart binds the texts, builds a
 * QueryPartsListAdapter and layout manager for the inner RecyclerView on every bind, then colours
 * name and price by matching them against the search text kept in the LocalDataModel singleton.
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
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class QueryPartsAdapter extends BaseQuickAdapter {
    private Context context;

    public QueryPartsAdapter(Context context, int layoutResId, @Nullable List<QueryPartDataModel.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        QueryPartDataModel.ListBean queryClient = (QueryPartDataModel.ListBean) item;
        renderQueryPart(helper, queryClient);
    }

    protected void renderQueryPart(BaseViewHolder helper, QueryPartDataModel.ListBean queryClient) {

        helper.setText(R.id.tv_part_name, queryClient.getPartName());
        // A null price shows a fixed "0.00" after the prefix, so the line never reads "null".
        if (queryClient.getPrice() != null) {
            helper.setText(R.id.tv_price, "零售价:   " + queryClient.getPrice());

        } else {
            helper.setText(R.id.tv_price, "零售价:   " + "0.00");
        }

        QueryPartsListAdapter queryPartsAdapter = new QueryPartsListAdapter(R.layout.item_query_parts_list, queryClient.getList());
        RecyclerView rvPartslist = (RecyclerView) helper.itemView.findViewById(R.id.rv_partlist);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerDecoration divider = new DividerDecoration(context
                , 0
                , ScreenUtils.dip2px(context, 1.0F)
                , Color.parseColor("#f8f8f8"));
        // A divider is added only when index 0 holds none, so rebinding a recycled row does not
        // pile up dividers.
        if (rvPartslist.getItemDecorationCount() > 0) {
            if (rvPartslist.getItemDecorationAt(0) == null) {
                rvPartslist.addItemDecoration(divider);
            }
        } else {
            rvPartslist.addItemDecoration(divider);
        }
        rvPartslist.setLayoutManager(llm);
        rvPartslist.setAdapter(queryPartsAdapter);

        // With search text set, a name match highlights the name and gives the price its price
        // colour, and wins when both match; otherwise a price match highlights the price. With no
        // search text or no match, no colour is set here.
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getSearchValue())) {
            if (!TextUtils.isEmpty(queryClient.getPartName()) && queryClient.getPartName().contains(LocalDataModel.getInstance().getSearchValue())) {

                helper.setTextColor(R.id.tv_part_name, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_price, BaseApplication.getApp().getResources().getColor(R.color.color_price));

            } else if (!TextUtils.isEmpty(queryClient.getPrice()) && queryClient.getPrice().contains(LocalDataModel.getInstance().getSearchValue())) {
                helper.setTextColor(R.id.tv_part_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                helper.setTextColor(R.id.tv_price, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
            }
        }
    }
}
