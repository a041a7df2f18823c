/*
 * Lists TaskNotCludedBean tasks not yet in a plan in item_cycle_plan rows, using the same bind
 * steps as the contained-task list. bindTask shows the recommend icon for recommended sites and
 * chooses the title by task type and the position name. It then wires tvAdd to the RemoveListener
 * and tvPostion to the PositionListener. Both listeners must be set through their setters before
 * rows are tapped, since the handlers call the fields without checks.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

/**
   * 未包含Adapter
   */

public class NotIncludeAdapter extends BaseRecyclerAdapter {

    /**
     * Receives add taps from tvAdd, with the tapped bean and the position it was bound at.
     */
    private RemoveListener removeListener;
    private PositionListener positionListener;


    public NotIncludeAdapter(Context mContext, List<TaskNotCludedBean> list) {
        super(mContext, list);

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend)
        ImageView ivRecommend;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_name)
        RelativeLayout rlName;
        @BindView(R.id.tv_postion)
        TextView tvPostion;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.tv_postion_name)
        TextView tvPostionName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createItemViewHolder(View itemView) {
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return createItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        bindTask((ViewHolder) holder, position, (TaskNotCludedBean) data);
    }


    public void bindTask(final ViewHolder holder, final int position, final TaskNotCludedBean data) {

        // Set in both branches so a reused row does not keep the icon of a previous item; a null
        // type hides it.
        if ("0".equals(data.getType())) //是否为推荐站点
            holder.ivRecommend.setVisibility(View.VISIBLE);
        else
            holder.ivRecommend.setVisibility(View.GONE);

        // Types "1" and "0" title the row with the real address, and other types use the task
        // name; a null task type throws here.
        if (data.getTaskType().equals("1") || data.getTaskType().equals("0")) {
            holder.tvName.setText(data.getReallyAddress());
        } else {
            holder.tvName.setText(data.getTaskName());//任务名称
        }

        holder.tvPostionName.setText(data.getPosition());//坐标名称

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {//添加
            @Override
            public void onClick(View v) {
                // The add button reports through onRemoveClick, so the caller's RemoveListener
                // handles adding on this list.
                removeListener.onRemoveClick(data, position);
            }
        });
        holder.tvPostion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionListener.onPositionClick(data);
            }
        });
    }

    public void setOnItemClickListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public interface RemoveListener {
        void onRemoveClick(TaskNotCludedBean info, int position);
    }

    /**
     * Stores the listener called by taps on tvPostion; nothing here registers a long click.
     */
    public void setOnItemLongClickListener(PositionListener longClickListener) {
        this.positionListener = longClickListener;
    }

    public interface PositionListener {
        void onPositionClick(TaskNotCludedBean info);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_cycle_plan;
    }
}
