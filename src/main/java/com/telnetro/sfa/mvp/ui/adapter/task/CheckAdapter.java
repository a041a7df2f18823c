/*
 * Lists SurfacePositionBean products in item_check rows, each showing the product name and its
 * added quantity. createViewHolder returns a ViewHolder bound with ButterKnife, and bindViewHolder
 * casts the holder and data and passes them to bindPosition.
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
import com.telnetro.sfa.bean.response.SurfacePositionBean;

import java.util.List;

/**
   *  订货商品
   */

public class CheckAdapter extends BaseRecyclerAdapter {

    public CheckAdapter(Context mContext, List<SurfacePositionBean> mDatas) {
        super(mContext, mDatas);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;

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
        bindPosition((ViewHolder) holder, position, (SurfacePositionBean) data);
    }


    public void bindPosition(final ViewHolder holder, final int position, final SurfacePositionBean data) {
        holder.tvName.setText(data.getProductName());
        // Appending an empty string turns the quantity into text, so setText shows it as
        // characters; if getAddNum returns an int, passing it alone would make setText treat it as
        // a string resource id.
        holder.tvNumber.setText(data.getAddNum()+"");
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_check;
    }
}
