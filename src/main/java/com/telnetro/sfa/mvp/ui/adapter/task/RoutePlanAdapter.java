/*
 * Lists TaskNotCludedBean items as a numbered route, one row per item showing its sequence number,
 * address and position text. Binding only sets text on the row views, so the adapter needs no
 * listeners or callbacks, and a row's text always follows its current position and item.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

/**
 * @desc 合理路线
 */
public class RoutePlanAdapter extends BaseRecyclerAdapter<TaskNotCludedBean,RoutePlanAdapter.ViewHolder>{
    public RoutePlanAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_route_plan;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    public ViewHolder buildViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, TaskNotCludedBean model) {
        bindItem(holder,position, model);
    }

    public void bindItem(final ViewHolder holder, final int position, TaskNotCludedBean model) {
        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5". Joining with
        // an empty string makes the number text, so the setText(int) overload that takes a string
        // resource id is not used.
        holder.ivName.setText((position+1)+"");
        holder.tvName.setText(model.getReallyAddress());
        holder.tvPostion.setText(model.getPosition());
    }

    /**
     * The view named iv_name is a TextView here, since it holds the sequence number.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_name)
        TextView ivName;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_postion)
        TextView tvPostion;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
