/*
 * Shows a list of MessageListBean notices, one row per item, using the item_information layout.
 * createViewHolder returns a ViewHolder whose views ButterKnife binds, and bindViewHolder casts
 * the holder and data and hands them to bindMessage. bindMessage fills in the time and message
 * text and toggles the ivTuoyuan dot from the read flag.
 */
package com.telnetro.sfa.mvp.ui.adapter.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.MessageListBean;

import java.util.List;

/**
 *  消息通知Adapter
 */

public class InformationAdapter extends BaseRecyclerAdapter {


    public InformationAdapter(Context mContext, List<MessageListBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_information;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_tuoyuan)
        ImageView ivTuoyuan;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvMessage, tvTime and ivTuoyuan from itemView; if a required id is missing
            // from the layout, binding throws here.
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
        bindMessage((ViewHolder) holder, position, (MessageListBean) data);

    }


    public void bindMessage(final ViewHolder holder, final int position, final MessageListBean data) {
        String create_time = data.getCreate_time();
        holder.tvTime.setText(create_time);
        holder.tvMessage.setText(data.getMessage());

        // Both branches set visibility because rows are reused; a null or any value other than "1"
        // counts as unread and shows the dot.
        if ("1".equals(data.getHas_read())) {//已读的话不显示小圆点
            holder.ivTuoyuan.setVisibility(View.GONE);
        } else {//未读的话显示小圆点
            holder.ivTuoyuan.setVisibility(View.VISIBLE);
        }

    }
}
