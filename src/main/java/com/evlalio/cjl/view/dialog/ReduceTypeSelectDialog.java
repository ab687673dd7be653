/*
 * Shows a screen-wide popup at the bottom of the screen with a title given by the caller and a
 * list of plain strings, and reports the string the user taps. It uses the same title-and-list
 * layout and view ids as the pay type and counselor popups. A row tap closes the popup first, then
 * hands types.get(position) to the listener if one is set. The cancel view only closes the popup.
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
import com.evlalio.cjl.adapter.ReduceTypeAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用类型选择dialog
 */
public class ReduceTypeSelectDialog extends BasePopupWindow implements View.OnClickListener {
    private ReduceTypeSelectListener listener;

    /**
     * The click handler looks up the tapped text by position in this same types list, so the list
     * must keep matching what the adapter shows.
     */
    public ReduceTypeSelectDialog(Context context, String title, final List<String> types) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_type_content);
        TextView titleName = (TextView) findViewById(R.id.tv_title_name);
        titleName.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ReduceTypeAdapter adapter = new ReduceTypeAdapter(R.layout.item_common_type_select, types);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes before the listener runs, whether or not a listener is set.
                dismiss();
                if (listener != null) {
                    listener.onCommonTypeSelect(types.get(position));
                }
            }
        });
    }

    /**
     * Keeps one listener, and a later call replaces it.
     */
    public void setOnCommonTypeSelectListener(ReduceTypeSelectListener listener) {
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

    public interface ReduceTypeSelectListener {
        void onCommonTypeSelect(String typeCn);
    }
}
