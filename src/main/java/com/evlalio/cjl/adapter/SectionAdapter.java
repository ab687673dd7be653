/*
 * Wraps another RecyclerView adapter with header rows before its items and footer rows after them:
 * with H headers, N items and F footers, positions [0,H) are headers, [H,H+N) are inner items and
 * [H+N,H+N+F) are footers. Separate view-type bases let onCreateViewHolder tell headers and
 * footers apart, and inner rows are delegated with the position shifted by H. Each header pairs a
 * layout id with an object that the subclass binds in convertHeaderView; footers are given views
 * and are never bound.
 */
package com.evlalio.cjl.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.evlalio.cjl.util.ViewHolder;

/**
 * Header Footer RecyclerAdapter的基类
 */

public abstract  class SectionAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Header i gets type 1000000+i and footer i gets 2000000+i, so the two ranges stay apart while
     * there are fewer than a million headers.
     */
    private static final int BASE_HEADER_TYPE=1000000;
    private static final int BASE_FOOTER_TYPE=2000000;


    /**
     * Keyed by view type; each value is a one-entry map from the header's layout id to an object
     * that is passed back to convertHeaderView.
     */
    private SparseArrayCompat<SparseArrayCompat> headerViews;
    private SparseArrayCompat<View> footerViews;

    protected RecyclerView.Adapter innerAdapter;


    public SectionAdapter(RecyclerView.Adapter innerAdapter){
        headerViews = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
        this.innerAdapter = innerAdapter;
    }

    /**
     * 获取头部视图的数量
     * @return
     */
    public int getHeaderViewCount(){
        return headerViews.size();
    }

    /**
     * 获取脚部视图的数量
     * @return
     */
    public int getFooterViewCount(){
        return  footerViews.size();
    }

    /**
     * 获取内部真实数据的数量
     * @return
     */
    private int getInnerItemCount(){
        return innerAdapter != null?innerAdapter.getItemCount():0;
    }

    /**
     * 判断position是否为头部视图
     * @param position
     * @return
     */
    public boolean isHeaderViewPos(int position){
        return getHeaderViewCount() > position;
    }


    /**
     * 判断position是否为脚部视图
     * @param position
     * @return
     */
    public boolean isFooterViewPos(int position){
        // No upper bound is checked: with 2 headers and 5 inner items, position 7 is the first
        // footer and every larger position also counts as one.
        return position >= getHeaderViewCount() + getInnerItemCount();
    }

    /**
     * 增加头部布局
     * @param key view的ID
     * @param view
     */
    public void addHeaderView(int key, Object view){
        // Types are numbered by the current count, so with 2 headers the new one gets 1000002;
        // because the map is ordered by key, keyAt(position) returns headers in insertion order.
        SparseArrayCompat headerView = new SparseArrayCompat();
        headerView.put(key,view);
        headerViews.put(BASE_HEADER_TYPE + headerViews.size(),headerView);
    }

    public void setHeaderView(int key,Object view){
        // Replaces the object of every header whose layout id equals key and keeps its type and
        // position; a new header is appended only if none matches.
        boolean flag = false;
        for (int i=0;i<headerViews.size();i++){
            SparseArrayCompat tempViews = headerViews.valueAt(i);
            if(key == tempViews.keyAt(0)){
              tempViews.setValueAt(0,view);
              flag = true;
            }
        }
        if(!flag){
            addHeaderView(key,view);
        }
    }

    public void setHeaderView(int position,int key,Object view){
        // An index inside the current headers gets a fresh one-entry map under its existing type;
        // any other index appends, so no gap is left.
        if(headerViews.size() > position){
            SparseArrayCompat tempHeaderViews=new SparseArrayCompat();
            tempHeaderViews.put(key,view);
            headerViews.setValueAt(position,tempHeaderViews);
        }else if(headerViews.size() == position){
            addHeaderView(key,view);
        }else {
            addHeaderView(key,view);
        }
    }

    /**
     * 增加脚部布局
     * @param view
     */
    public void addFooterView(View view){
        footerViews.put(BASE_FOOTER_TYPE + footerViews.size(),view);
    }


    public void clearHeaderView(){
        headerViews.clear();
    }

    public void clearFooterView(){
        footerViews.clear();
    }


    public void setFooterView(View view){
        clearFooterView();
        addFooterView(view);

    }
    @Override
    public int getItemViewType(int position) {
        if(isHeaderViewPos(position)){
            return headerViews.keyAt(position);
        }else if(isFooterViewPos(position)){
            // The footer index is the position minus the headers and inner items: with 2 headers
            // and 5 items, position 8 gives footer 1. Inner rows get RecyclerView.Adapter's
            // default type, 0.
            return  footerViews.keyAt(position - getHeaderViewCount() - getInnerItemCount());
        }else {
            return super.getItemViewType(position - getHeaderViewCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Header and footer types are checked first, so an inner type equal to one of those keys
        // would be built as a header or footer.
        if(headerViews.get(viewType) != null){
            holder = ViewHolder.get(parent.getContext(),null,parent, headerViews.get(viewType).keyAt(0),-1);
        }else if(footerViews.get(viewType) != null){
            holder = new ViewHolder(parent.getContext(),footerViews.get(viewType));
        }else {
            holder = innerAdapter.onCreateViewHolder(parent,viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isHeaderViewPos(position)){

            // The one-entry map's only key is the layout id and its value is the attached object;
            // both go to convertHeaderView with the unshifted position.
            int keyId =headerViews.get(getItemViewType(position)).keyAt(0);
            Object obj = headerViews.get(getItemViewType(position)).get(keyId);
            convertHeaderView((ViewHolder) holder,position,keyId,obj);
            return;
        }
        if(isFooterViewPos(position)){
            return;
        }
        int realPosition = position - getHeaderViewCount();
        innerAdapter.onBindViewHolder(holder,realPosition);
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Wraps the grid's existing span lookup: header and footer rows take the whole row,
            // and other positions use the previous lookup with the unshifted position, or one span
            // if there was none.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if(headerViews.get(viewType) != null){
                        return gridLayoutManager.getSpanCount();
                    }else if(footerViews.get(viewType) != null){
                        return  gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null)
                        return spanSizeLookup.getSpanSize(position);
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Staggered grids have no span lookup, so header and footer rows are marked full-span
        // through their layout params when they are shown.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    protected abstract void convertHeaderView(ViewHolder holder, int position, int keyid, Object view);


}
