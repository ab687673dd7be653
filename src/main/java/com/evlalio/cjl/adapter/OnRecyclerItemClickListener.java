/*
 * Callback pair for list rows. The item arrives as Object, so implementations cast it to the type
 * they expect.
 */
package com.evlalio.cjl.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click and long click of SimpleRecyclerAdapter, with the row's item and position.
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object data, int position);

    /**
     * Returns true when the long click is consumed.
     */
    boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
}
