/*
 * Shows saved question-answer records as rows with a checkbox, leaving both the checkbox state and
 * the reaction to it to two callbacks supplied from outside. On each bind the CheckBoxBinder first
 * sets up the row's checkbox for its position. A new change listener is then attached that
 * forwards the position and new state to the OnItemCheckListener. The item itself is not read and
 * the three text views are bound but never filled. Both callbacks are called without checks, so
 * both must be set before the first row is bound.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;

public class OtherTaskAdapter extends BaseRecyclerAdapter<AllSaveQuestionAnswer, OtherTaskAdapter.ViewHolder> {
    private OnItemCheckListener itemCheckListener;
    private CheckBoxBinder checkBoxBinder;

    /**
     * Passes no context and no data list to the base adapter; being protected, it is reachable
     * only from this package or from subclasses.
     */
    protected OtherTaskAdapter() {
        super(null, null);
    }

    public void setOnItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public void setCheckBoxBinder(CheckBoxBinder checkBoxBinder) {
        this.checkBoxBinder = checkBoxBinder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_task_uncommit_new;
    }

    @Override
    public OtherTaskAdapter.ViewHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    public OtherTaskAdapter.ViewHolder buildViewHolder(View view) {
        return new OtherTaskAdapter.ViewHolder(view);
    }

    @Override
    public void bindViewHolder(OtherTaskAdapter.ViewHolder holder, int position, AllSaveQuestionAnswer item) {
        bindAnswer(holder, position, item);
    }

    public void bindAnswer(final OtherTaskAdapter.ViewHolder holder, final int position, AllSaveQuestionAnswer item) {
        // Checkbox state comes from the caller for this position, not from the item.
        checkBoxBinder.bind(position, holder.cbUncommit);
        // A fresh listener replaces the one left by the row's previous position, so a recycled row
        // reports its current position rather than an old one.
        holder.cbUncommit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemCheckListener.onItemChecked(position, isChecked);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.survery_name)
        TextView surveryName;
        @BindView(R.id.sub_survery_name)
        TextView subSurveryName;
        @BindView(R.id.task_time)
        TextView taskTime;
        @BindView(R.id.cb_uncommit)
        CheckBox cbUncommit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position and the new checked state whenever a row's checkbox changes.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * Applies the caller's state to a row's checkbox; it runs before the row's new change listener
     * is attached.
     */
    public interface CheckBoxBinder {
        void bind(int position, CheckBox checkBox);
    }
}
