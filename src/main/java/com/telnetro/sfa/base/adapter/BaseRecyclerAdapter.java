/*
 * Generic RecyclerView adapter: subclasses supply the item layout, create the holder and bind one
 * item, while this base holds the data list, inflates item views and routes clicks and long clicks
 * to optional listeners. Listeners can be set at any time because the click handlers read the
 * fields when a click happens, not when the item was bound.
 */
package com.telnetro.sfa.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * description: BaseRecyclerAdapter
 *
 * 功能：列表适配器基类。子类给出条目布局、创建 ViewHolder 并绑定数据；
 * 基类负责数据列表和条目的点击、长按回调。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;

    protected List<T> data;

    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes a new empty ArrayList; a non-null list is kept by reference, so
        // replaceData later clears and refills the caller's own list.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 条目布局
     */
    public abstract int getItemLayoutId(int viewType);

    public abstract VH createViewHolder(View itemView);

    /**
     * 把第 position 条数据绑定到 holder
     */
    public abstract void bindViewHolder(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates into parent with attachToRoot false so the parent's layout params apply while
        // RecyclerView still does the attaching.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Subclass binding runs first; the listeners below are set again on every bind, replacing
        // those from the holder's previous item.
        bindViewHolder(holder, position, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time rather than using the bound position,
                    // because later inserts or removals shift rows; it can be
                    // RecyclerView.NO_POSITION (-1) if the item is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    // The long click is consumed only when a listener is set; otherwise returning
                    // false lets the view's normal handling continue.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 用新数据替换列表并刷新
     */
    public void replaceData(List<T> newData) {
        // Clears first, so a null newData leaves an empty list.
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        // Full refresh with no item animations, since individual changes are not computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
