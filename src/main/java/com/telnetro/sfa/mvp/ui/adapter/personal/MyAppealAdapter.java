/*
 * Shows a list of AppealItemBean appeals in item_my_appeal rows. bindViewHolder casts the holder
 * and data and passes them to bindAppeal, which writes the creation time, a bold store line and a
 * coloured status badge. The status text and its background image are always set together, so a
 * reused row never shows a badge colour from another item.
 */
package com.telnetro.sfa.mvp.ui.adapter.personal;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.AppealItemBean;

import java.util.List;

/**
 *  我的申诉
 */

public class MyAppealAdapter extends BaseRecyclerAdapter {


    public MyAppealAdapter(Context mContext, List<AppealItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_my_appeal;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_myappeal_time)
        ImageView ivMyappealTime;
        @BindView(R.id.tv_myappeal)
        TextView tvMyappeal;
        @BindView(R.id.tv_myappeal_time)
        TextView tvMyappealTime;
        @BindView(R.id.tv_myappeal_type)
        TextView tvMyappealType;
        @BindView(R.id.iv_myappeal_store)
        ImageView ivMyappealStore;
        @BindView(R.id.tv_myappeal_store)
        TextView tvMyappealStore;
        @BindView(R.id.tv_myappeal_store_name)
        TextView tvMyappealStoreName;

        ViewHolder(View itemView) {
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
        // The casts assume the list holds AppealItemBean items and that the holder came from
        // createViewHolder.
        bindAppeal((ViewHolder) holder, position, (AppealItemBean) data);

    }


    public void bindAppeal(final ViewHolder holder, final int position, final AppealItemBean data) {
        String createTime = data.getCreateTime();
        if (!StringUtils.isEmpty(createTime)) {
            // Removes every ".0" in the text, not only a trailing one; for example "12:30:45.0"
            // becomes "12:30:45". Null or empty times are shown unchanged.
            createTime = createTime.replace(".0", "");
        }
        holder.tvMyappealTime.setText(createTime);
        // Without a branch name the store line shows the no_address_task text; otherwise it shows
        // the store label, a colon and the name.
        if (StringUtils.isEmpty(data.getBranchName())) {
            holder.tvMyappealStore.setText(ResourceUtils.getString(R.string.no_address_task));
        } else {
            holder.tvMyappealStore.setText(ResourceUtils.getString(R.string.store) + ":" + data.getBranchName());//申诉店家
        }
        // Set on every bind, so the line is bold whichever branch ran.
        holder.tvMyappealStore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗

        // There are three states: no check result means pending with the blue badge, "1" means
        // passed with the green badge, and any other value, such as "0" or "2", means not passed
        // with the red badge.
        if ( !StringUtils.isEmpty(data.getCheckResult())){
            if ("1".equals(data.getCheckResult())){
                holder.tvMyappealType.setText(ResourceUtils.getString(R.string.passed));
                holder.tvMyappealType.setBackground(ResourceUtils.getDrawable(R.mipmap.myappeal_green));
            }else {
                holder.tvMyappealType.setText(ResourceUtils.getString(R.string.not_passed));
                holder.tvMyappealType.setBackground(ResourceUtils.getDrawable(R.mipmap.myappeal_red));
            }
        }else {
            holder.tvMyappealType.setText(ResourceUtils.getString(R.string.appeal_Handle));//待处理
            holder.tvMyappealType.setBackground(ResourceUtils.getDrawable(R.mipmap.myappeal_blue));
        }
    }

}
