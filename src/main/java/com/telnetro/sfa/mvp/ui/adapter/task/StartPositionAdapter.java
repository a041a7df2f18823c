/*
 * Lists Baidu map PoiInfo results, each row showing the place's name and its address. Only the two
 * text views are filled on bind; the icon keeps whatever the layout gives it.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * @desc 选取起始点adapter
 */
public class StartPositionAdapter extends BaseRecyclerAdapter<PoiInfo, StartPositionAdapter.ViewHolder> {

    public StartPositionAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_start_postion;
    }

    @Override
    public StartPositionAdapter.ViewHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    public StartPositionAdapter.ViewHolder buildViewHolder(View view) {
        return new StartPositionAdapter.ViewHolder(view);
    }

    @Override
    public void bindViewHolder(StartPositionAdapter.ViewHolder holder, int position, PoiInfo model) {
        bindItem(holder, position, model);
    }

    public void bindItem(final StartPositionAdapter.ViewHolder holder, final int position, PoiInfo model) {
        // Reads PoiInfo's public name and address fields directly rather than through getters.
        holder.tvName.setText(model.name);
        holder.tvPostion.setText(model.address);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound but never set in bindItem.
         */
        @BindView(R.id.iv_name)
        ImageView ivName;
        @BindView(R.id.tv_postion)
        TextView tvPostion;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
