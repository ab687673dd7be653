/*
 * Wraps a row view for RecyclerView and for convertView-style reuse: the holder stores itself in
 * the row view's tag, so get() can hand back the holder of a reused row. Child views are found
 * once by id and cached, and setText chains through that cache.
 */
package com.evlalio.cjl.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of SimpleRecyclerAdapter and SectionAdapter; looks its views up once by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private int position;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        // Storing the holder in the view's tag is what lets get() recover it from a recycled
        // convertView.
        itemView.setTag(this);
    }

    /**
     * Inflates layoutId into a new holder, or returns the holder of a row view already made.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been made by this class, or the cast of its tag fails.
        ViewHolder holder = convertView == null
                ? new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public void updatePosition(int position) {
        this.position = position;
    }

    public View getConvertView() {
        return itemView;
    }

    public View getView(int viewId) {
        // A view that isn't found is cached as null, and the lookup runs again on the next call
        // because the cache returns null.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Returns this so calls can be chained; the id must name a TextView or one of its subclasses.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
