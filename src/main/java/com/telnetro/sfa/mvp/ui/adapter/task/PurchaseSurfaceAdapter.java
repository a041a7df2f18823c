/*
 * Binds each SurfacePositionBean to a row showing the product name, its face count, a warning icon
 * and an AmountView stepper. Rows whose status is "2" show the icon and a red count; every other
 * row hides the icon and uses the normal text color. Taps on the icon and amount changes are
 * forwarded with the row position to two listeners, set through setOnItemLongClickListener and
 * setOnItemClickListener respectively. Both listeners are called without checks, so they must be
 * set before rows are bound.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.SurfacePositionBean;
import com.telnetro.sfa.widget.AmountView;

import java.util.List;

/**
 * 陈列-采集陈列-货位信息
 */

public class PurchaseSurfaceAdapter extends BaseRecyclerAdapter<SurfacePositionBean,PurchaseSurfaceAdapter.ViewHolder> {
    public PurchaseSurfaceAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_purchasesurface;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    public ViewHolder buildViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, SurfacePositionBean model) {
        bindItem(holder,position, model);
    }

    public void bindItem(final ViewHolder holder, final int position, SurfacePositionBean model) {
        holder.tvName.setText(model.getProductName());
        holder.tvNumber.setText(model.getProductFaceNum());
        // The constant on the left sends a null status to the else branch. Both branches set
        // visibility and color, so a recycled row never keeps the previous item's warning look.
        if ("2".equals(model.getStatus())) {
            holder.ivWarning.setVisibility(View.VISIBLE);
            holder.tvNumber.setTextColor(ResourceUtils.getColor2(R.color.md_red_700));
        } else {
            holder.ivWarning.setVisibility(View.GONE);
            holder.tvNumber.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_middle));
        }

        // Rebuilt on every bind so the captured position is this row's current one.
        holder.ivWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningClickListener.onWarningClick(v, position);
            }
        });
        // The same fixed value is applied to every row, independent of the item.
        holder.avNumber.setGoods_storage(100000);
        // The displayed amount comes from the bean's addNum, not from the stepper's state in a
        // recycled row.
        holder.avNumber.setAmount(model.getAddNum());
        holder.avNumber.setOnAmountChangeListener(new AmountView.OnAmountChangedListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // Reports the new amount with its row position; the adapter itself does not store
                // it.
                amountChangeListener.onAmountChange(view, amount, position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.av_number)
        AmountView avNumber;
        @BindView(R.id.iv_warning)
        ImageView ivWarning;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives amount edits; it is set through setOnItemClickListener despite that method's name.
     */
    private OnAmountChangeListener amountChangeListener;

    public void setOnItemClickListener(OnAmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount, int position);
    }

    /**
     * Receives warning-icon taps; it is set through setOnItemLongClickListener.
     */
    private OnWarningClickListener warningClickListener;

    public void setOnItemLongClickListener(OnWarningClickListener longClickListener) {
        this.warningClickListener = longClickListener;
    }

    public interface OnWarningClickListener {
        void onWarningClick(View view, int position);
    }
}
