/*
 * Shows a list of Task objects in a RecyclerView using two row kinds, chosen per item by its type:
 * type 1 gets a task row and every other type gets a title row. getItemViewType passes the type to
 * onCreateViewHolder, which inflates the matching layout and holder. onBindViewHolder then fills
 * the holder from the item's today bean, choosing what to set by the holder's class. An optional
 * click listener, set through setOnItemClickListener, receives the row view and its layout
 * position.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.response.Task;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Backing list held by reference; getItemCount and every bind read it directly, so changes to
     * it show only after the adapter is notified.
     */
    private List<Task> tasks;
    private Context context;

    @Override
    public int getItemViewType(int position) {
        // The task's type becomes the view type, so onCreateViewHolder receives it as its int
        // argument.
        return tasks.get(position).getType();
    }

    public TaskListAdapter(Context context, List<Task> tasks) {
        this.context = context;
        this.tasks = tasks;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only type 1 gets the task row; any other value, such as 0 or 2, falls through to the
        // title layout.
        if (i == 1) {
            View view = inflater.inflate(R.layout.item_list_task, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_list_title, viewGroup, false);
            return new ViewTitleHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The listener is read at bind time, so a listener set after rows are bound reaches them
        // only when they are rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of capturing position, so
                    // the reported index stays current if rows shift without a rebind.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        if (holder instanceof TaskListAdapter.ViewHolder) {
            TaskListAdapter.ViewHolder myHolder = (TaskListAdapter.ViewHolder) holder;
            // Shows the remaining count after a prefix taken from a string resource.
            myHolder.tvSurplusNum.setText(ResourceUtils.getString2(R.string.activity144) + tasks.get(position).getTodayBean().getLaveCount());
            // Task types "1" and "0" show the location section with the address and position,
            // while "3" hides it and shows only the task name. Any other task type leaves the name
            // and location text as they were from the last bind of this recycled holder.
            if ("1".equals(tasks.get(position).getTodayBean().getTaskType())||"0".equals(tasks.get(position).getTodayBean().getTaskType())) {
                myHolder.llTask.setVisibility(View.VISIBLE);
                myHolder.tvShopName.setText(tasks.get(position).getTodayBean().getReallyAddress());
                myHolder.tvLocationName.setText(tasks.get(position).getTodayBean().getPosition());

            } else if ("3".equals(tasks.get(position).getTodayBean().getTaskType())) {

                // GONE removes the location section from layout, so the row shrinks.
                myHolder.llTask.setVisibility(View.GONE);
                myHolder.tvShopName.setText(tasks.get(position).getTodayBean().getTaskName());
            }
        } else if (holder instanceof TaskListAdapter.ViewTitleHolder) {
            TaskListAdapter.ViewTitleHolder myHolder = (TaskListAdapter.ViewTitleHolder) holder;
            // Title rows take their text from the task name of the same today bean.
            myHolder.tvTitle.setText(tasks.get(position).getTodayBean().getTaskName());
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Row holder for type-1 items; ButterKnife.bind fills the annotated fields from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_shop)
        ImageView ivIconShop;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_surplus_num)
        TextView tvSurplusNum;
        @BindView(R.id.iv_icon_location)
        ImageView ivIconLocation;
        @BindView(R.id.tv_location_name)
        TextView tvLocationName;
        @BindView(R.id.ll_task)
        LinearLayout llTask;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for every item whose type is not 1, with a single title text.
     */
    static class ViewTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback that receives the clicked row view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
