/*
 * Lists Answer items in a RecyclerView on top of BaseRecyclerAdapter, which calls getItemLayoutId,
 * createViewHolder and bindViewHolder for the rows. Each row shows a survey title split into a
 * name and a sub-name, an end time, and a checkbox whose changes go to the OnCheckListener along
 * with the row position. The list is passed untyped, so every element must be an Answer for the
 * cast in bindViewHolder to work.
 */
package com.telnetro.sfa.mvp.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.Answer;

import java.util.List;

public class UnCompletedapter extends BaseRecyclerAdapter {


    public UnCompletedapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout is used for every view type.
        return R.layout.item_uncomplete;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_uncommit)
        CheckBox cbUncommit;
        @BindView(R.id.survery_name)
        TextView surveryName;
        @BindView(R.id.sub_survery_name)
        TextView subSurveryName;
        @BindView(R.id.task_time)
        TextView taskTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object o) {
        // Casts both the holder and the item; an element that is not an Answer throws
        // ClassCastException here.
        bindItem((ViewHolder) holder, position, (Answer) o);
    }

    public void bindItem(ViewHolder holder, int position, Answer answer) {
        // A title containing an underscore is split into the name before the first one and the
        // sub-name after it, e.g. "Store_Visit_A" gives "Store" and "Visit". Without an
        // underscore, the whole title is the name and the position fills the second line.
        if (answer.getAllSaveQuestionAnswer().getTitle().contains("_")) {
            holder.surveryName.setText(answer.getAllSaveQuestionAnswer().getTitle().split("_", -1)[0]);
            holder.subSurveryName.setText(answer.getAllSaveQuestionAnswer().getTitle().split("_", -1)[1]);
        } else {
            holder.surveryName.setText(answer.getAllSaveQuestionAnswer().getTitle());
            holder.subSurveryName.setText(answer.getAllSaveQuestionAnswer().getPosition());
        }
        // Detaching the listener before setChecked keeps the recycled row's old listener from
        // firing with the previous position while the new state is applied.
        holder.cbUncommit.setOnCheckedChangeListener(null);
        holder.cbUncommit.setChecked(answer.getType());
        holder.taskTime.setText(answer.getAllSaveQuestionAnswer().getEndTime());
        // The listener captures this bind's position, so the callback reports the position from
        // the last bind.
        holder.cbUncommit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkListener.onCheck(isChecked, position);
            }
        });


    }

    /**
     * Must be set through setOnCheckListener before any checkbox is toggled, because
     * onCheckedChanged calls it directly.
     */
    private OnCheckListener checkListener;

    public interface OnCheckListener {
        void onCheck(boolean isCheck, int position);
    }

    public void setOnCheckListener(OnCheckListener itemClickListener) {
        this.checkListener = itemClickListener;


    }

}
