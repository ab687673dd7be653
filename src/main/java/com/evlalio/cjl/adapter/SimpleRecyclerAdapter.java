/*
 * Base adapter for lists that use a single layout: every row is inflated from the layout id given
 * at construction. onBindViewHolder stores the position, attaches click and long-click handlers
 * that report to the optional listener, then calls the subclass's convert with the item. The held
 * list is the caller's own object until it is replaced. setDatas, remove and addDatas change it
 * and then notify that the whole data set changed.
 */
package com.evlalio.cjl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlalio.cjl.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter基类.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Optional; while it is null, taps do nothing and long presses report unhandled.
     */
    private OnRecyclerItemClickListener itemClickListener;//点击事件

    public OnRecyclerItemClickListener getmOnItemClickListener() {
        return itemClickListener;
    }

    public SimpleRecyclerAdapter setOnItemClickListener(OnRecyclerItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    protected int layoutId;
    protected List<T> datas;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The first parent seen by onCreateViewHolder, passed to the listener on clicks; it stays null
     * until a holder has been created.
     */
    protected ViewGroup parent;

    public SimpleRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.get(context, null, parent, layoutId, -1);
        if (this.parent == null) {
            this.parent = parent;
        }
        return viewHolder;
    }


    protected int getHolderPosition(RecyclerView.ViewHolder holder) {
        int position;
        position = holder.getAdapterPosition();
        return position;
    }

    /**
     * Both handlers read the holder's adapter position at click time rather than a position
     * captured at bind time.
     */
    @Deprecated
    protected void setItemListeners(final ViewGroup parent, final ViewHolder holder, int viewType) {
        if (!isItemClickable(viewType)) {
            return;
        }
        //点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getmOnItemClickListener() != null) {
                    int position = getHolderPosition(holder);
                    getmOnItemClickListener().onItemClick(parent, v, datas.get(position), position);
                }
            }
        });
        //长安事件
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getmOnItemClickListener() != null) {
                    int position = getHolderPosition(holder);
                    return getmOnItemClickListener().onItemLongClick(parent, v, datas.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Handlers are reattached on every bind because holders are recycled across positions.
        holder.updatePosition(position);
        setClickListeners(position, holder);
        convert(holder, datas.get(position));
    }


    protected void setClickListeners(final int position, final ViewHolder holder) {
        int viewType = getItemViewType(position);
        if (!isItemClickable(viewType)) {
            return;
        }
        // The tap handler reports the position captured at bind time; the long-press handler reads
        // the holder's current position and returns false when it is NO_POSITION.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getmOnItemClickListener() != null) {
                    getmOnItemClickListener().onItemClick(parent, v, datas.get(position), position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getmOnItemClickListener() != null) {
                    int position = getHolderPosition(holder);
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    return getmOnItemClickListener().onItemLongClick(parent, v, datas.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * Returning false for a view type leaves those rows without handlers; here every type is
     * clickable.
     */
    protected boolean isItemClickable(int viewType) {
        return true;
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public abstract void convert(ViewHolder holder, T item);

    public void setDatas(List<T> datas) {
        // A held list is refilled in place, so references obtained from getDatas stay valid.
        // Copying first keeps the new contents when the argument is that same list, which clear
        // would otherwise empty. With no list held, the argument itself is stored; null clears the
        // list.
        if (this.datas != null) {
            if (datas != null) {
                List<T> copy = new ArrayList<>();
                copy.addAll(datas);
                this.datas.clear();
                this.datas.addAll(copy);
            } else {
                this.datas.clear();
            }
        } else {
            this.datas = datas;
        }

        notifyDataSetChanged();
    }


    public void remove(int position) {
        // Out-of-range positions, negatives included, are ignored without a notification.
        if (datas != null && datas.size() > position && position > -1) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }


    public void addDatas(List<T> datas) {
        if (datas == null) {
            return;
        }
        // Appending a copy means later changes to the argument do not reach the adapter, and
        // adding the held list to itself works; with no list held, the copy becomes the list.
        List<T> copy = new ArrayList<>();
        copy.addAll(datas);
        if (this.datas != null) {
            this.datas.addAll(copy);
        } else {
            this.datas = copy;
        }

        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Returns null instead of throwing when the position is out of range or no list is held.
     */
    public T getItem(int position) {
        if (position > -1 && datas != null && datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }
}
