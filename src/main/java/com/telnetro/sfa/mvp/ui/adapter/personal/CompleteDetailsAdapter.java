/*
 * Shows CompleteDetailListBean items in a RecyclerView with the item_daishenhe row layout.
 * bindViewHolder reads the bean's string fields to fill the task name, answer time and an optional
 * address line. It then shows either a task count with an arrow, for counts above 1, or a status
 * text. A status of canRedo "1" makes that text open a confirmation dialog, and confirming passes
 * the response id to the OnDetailRedoListener stored by setOnItemClickListener.
 */
package com.telnetro.sfa.mvp.ui.adapter.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.CompleteDetailListBean;

import java.util.List;

public class CompleteDetailsAdapter extends BaseRecyclerAdapter {
    /**
     * Gets the response id once the user confirms the redo dialog; it is assigned only by
     * setOnItemClickListener.
     */
    private OnDetailRedoListener listener;
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_daishenhe;
    }

    public CompleteDetailsAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    /**
     * The constructor calls ButterKnife.bind, so the fields are ready as soon as the holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @BindView(R.id.tv_taskname_hege)
        TextView tvTasknameHege;
        @BindView(R.id.tv_taskcount_hege)
        TextView tvTaskcountHege;
        @BindView(R.id.rl_rightarrow)
        ImageView rlRightarrow;
        @BindView(R.id.iv_dingwei)
        ImageView ivDingwei;
        @BindView(R.id.tv_address_hege)
        TextView tvAddressHege;
        @BindView(R.id.iv_subtime)
        ImageView ivSubtime;
        @BindView(R.id.tv_answertime_hege)
        TextView tvAnswertimeHege;
        @BindView(R.id.tv_daishenhe)
        TextView tvDaishenhe;
        @BindView(R.id.rl_daishehe)
        RelativeLayout rlDaishehe;
        @BindView(R.id.rl_item_daishenhe)
        RelativeLayout rlItemDaishenhe;
        @BindView(R.id.tv_shenshuzhuangtai)
        TextView tvShenshuzhuangtai;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position, Object bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires every item in the list to be a CompleteDetailListBean.
        final CompleteDetailListBean completeDetailListBean = (CompleteDetailListBean) bean;
        viewHolder.tvTasknameHege.setText(completeDetailListBean.getTaskName());
        // Integer.valueOf needs taskCount to be null or a decimal string. For example, a null
        // count with ifImageRecognize "1" attaches a listener to the name, while count "2" skips
        // it.
        if ((completeDetailListBean.getTaskCount() == null || Integer.valueOf(completeDetailListBean.getTaskCount()) <= 1) && "1".equals(completeDetailListBean.getIfImageRecognize())) {
            viewHolder.tvTasknameHege.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        String positon = "";
        // An empty string or the literal "null" counts as missing, so the fallback text
        // activity312 is used in both cases.
        if (completeDetailListBean.getResponsePosition() != null && !"".equals(completeDetailListBean.getResponsePosition()) && !"null".equals(completeDetailListBean.getResponsePosition())) {
            positon = completeDetailListBean.getResponsePosition();
        } else {
            positon = ResourceUtils.getString2(R.string.activity312);
        }
        // Both branches set visibility because recycled rows carry over what the last bean set.
        if ("1".equals(completeDetailListBean.getAddressStatus())) {
            viewHolder.tvAddressHege.setVisibility(View.VISIBLE);
            viewHolder.ivDingwei.setVisibility(View.VISIBLE);
            viewHolder.tvAddressHege.setText(ResourceUtils.getString2(R.string.activity311) + positon);
        } else {
            viewHolder.tvAddressHege.setVisibility(View.GONE);
            viewHolder.ivDingwei.setVisibility(View.GONE);
        }
        // For example, taskCount "5" shows "5" with the arrow and hides the status text; a null,
        // "0" or "1" count goes to the else branch. rlItemDaishenhe is not touched in this branch,
        // so it keeps the visibility it last had.
        if (completeDetailListBean.getTaskCount() != null && Integer.valueOf(completeDetailListBean.getTaskCount()) > 1) {
            viewHolder.rlRightarrow.setVisibility(View.VISIBLE);
            viewHolder.tvTaskcountHege.setVisibility(View.VISIBLE);
            viewHolder.tvTaskcountHege.setText(completeDetailListBean.getTaskCount());
            viewHolder.rlDaishehe.setVisibility(View.GONE);
            viewHolder.rlDaishehe.setVisibility(View.GONE);
            viewHolder.tvDaishenhe.setVisibility(View.GONE);
            viewHolder.rlRightarrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlRightarrow.setVisibility(View.GONE);
            viewHolder.tvTaskcountHege.setVisibility(View.GONE);
            viewHolder.rlItemDaishenhe.setVisibility(View.VISIBLE);
            viewHolder.rlDaishehe.setVisibility(View.VISIBLE);
            viewHolder.rlRightarrow.setVisibility(View.GONE);
            viewHolder.tvDaishenhe.setVisibility(View.VISIBLE);
            // canRedo "1" shows activity310 and opens the dialog on click; any other value, null
            // included, shows activity337 and removes the listener.
            if ("1".equals(completeDetailListBean.getCanRedo())) {
                viewHolder.tvDaishenhe.setText(ResourceUtils.getString2(R.string.activity310));
                viewHolder.tvDaishenhe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final bean captured here supplies the response id of the row as it
                        // was bound.
                        showRedoDialog(completeDetailListBean.getResponseId());
                    }
                });
            } else {
                viewHolder.tvDaishenhe.setText(ResourceUtils.getString2(R.string.activity337));
                viewHolder.tvDaishenhe.setOnClickListener(null);
            }
        }
        // A null answer time is appended as the text "null" after the activity303 label.
        viewHolder.tvAnswertimeHege.setText(ResourceUtils.getString2(R.string.activity303) + completeDetailListBean.getAnswerTime());
    }
    /**
     * 重做确认对话框
     */
    private void showRedoDialog(final String id) {
        // Uses the context held by BaseRecyclerAdapter as the dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResourceUtils.getString2(R.string.activity12));
        builder.setMessage(ResourceUtils.getString2(R.string.activity274));
        // The cancel button has no listener, so it only closes the dialog.
        builder.setNegativeButton(ResourceUtils.getString2(R.string.cancel), null);
        builder.setPositiveButton(ResourceUtils.getString2(R.string.confirm),new  DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Called only from the confirm button, with the id captured when the status text
                // was tapped.
                listener.onRedo(id);
            }
        });
        builder.show();
    }
    public interface OnDetailRedoListener
    {
        void onRedo(String id);
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnDetailRedoListener listener)
    {
        this.listener = listener;
    }
}
