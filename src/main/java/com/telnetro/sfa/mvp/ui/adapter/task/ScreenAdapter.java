/*
 * Lists ScreenDataBean entries as rows pairing a task name with a checkbox. Each bind sets the
 * checkbox from the bean's isType flag and the label from its task name; no click or change
 * handling is attached in this adapter.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.ScreenDataBean;

import java.util.List;

public class ScreenAdapter extends BaseRecyclerAdapter<ScreenDataBean,ScreenAdapter.ViewHolder>{
    public ScreenAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_screen;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    public ViewHolder buildViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, ScreenDataBean model) {
        bindItem(holder,position, model);
    }

    public void bindItem(final ViewHolder holder, final int position, ScreenDataBean model) {
        // The checkbox is set on every bind, so a recycled row never shows the previous item's
        // state; nothing in this adapter writes a toggle back to the bean.
        holder.itemScreenCb.setChecked(model.isType());
        holder.itemScreenTv.setText(model.getTaskName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_screen_tv)
        TextView itemScreenTv;
        @BindView(R.id.item_screen_cb)
        CheckBox itemScreenCb;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
