/*
 * Lists unfinished answers with checkboxes, opens the question screen for a tapped row, and
 * deletes the answer files of the checked rows after confirmation. Each row's checked state is the
 * type flag on its Answer, shared by the check listener, the select-all bar and the delete handler
 * through the list passed to showAnswers. allSelected mirrors whether every row is checked and
 * chooses the select-all icon. Deleting asks the presenter to load again, and every call to
 * showAnswers rebuilds the adapter and resets the select-all state.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.statistics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.contract3.AnswerListContract;
import com.telnetro.sfa.mvp.presenter2.AnswerListPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.adapter.task.UnCompletedapter;
import com.telnetro.sfa.utils.AnswerUtils;

import java.util.ArrayList;

/**
 * 功能描述：未完成界面
 */
public class UnCompleteFragment extends BaseMVPCompatFragment<AnswerListPresenter> implements AnswerListContract.View2 {

    @BindView(R.id.lv_undo)
    RecyclerView lvUndo;
    @BindView(R.id.tv_delet)
    TextView tvDelet;
    @BindView(R.id.iv_select_othertasks)
    ImageView ivSelectOthertasks;
    @BindView(R.id.tv_select_othertasks)
    TextView tvSelectOthertasks;
    @BindView(R.id.rl_select_undo)
    RelativeLayout rlSelectUndo;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.othertask_undo)
    RelativeLayout othertaskUndo;
    /**
     * Replaced on every showAnswers call.
     */
    UnCompletedapter adapter;
    ArrayList<Answer> answers = new ArrayList<>();

    /**
     * Set by the check listener and the select bar; it decides whether the next tap on the bar
     * checks or clears every row.
     */
    boolean allSelected = false;
    /**
     * Recomputed on each delete tap to choose between the confirmation dialog and a toast.
     */
    boolean hasSelectedAnswers = false;

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_uncomplete;
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {


        // The list is not built here; rows appear when showAnswers is called.
        presenter.loadAnswers();
    }

    @Override
    public void showMessage(String message) {

        tvCountNum.setText(message);
    }

    @Override
    public void showAnswers(final ArrayList<Answer> answerList) {


        adapter = new UnCompletedapter(AppUtils.getContext(), answerList);
        lvUndo.setLayoutManager(new LinearLayoutManager(context));
        lvUndo.setAdapter(adapter);
        ivSelectOthertasks.setImageResource(R.mipmap.select_othertasks);
        allSelected = false;

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EventTracker.onEvent("20006");

                //根据子任务id和任务id获取任务详情
                AllSaveQuestionAnswer allSaveQuestionAnswer = answerList.get(position).getAllSaveQuestionAnswer();
                // Looks the task up by the row's subtask id and task id; when nothing is found the
                // tap is ignored.
                TaskDetailsBean taskDetail = presenter.getTaskDetail(allSaveQuestionAnswer.getSubTaskId(), allSaveQuestionAnswer.getTaskId());
                if (taskDetail == null) {
                    return;
                }


                //拿到对象存入bean对象传入问题界面
                Intent intent = new Intent(getActivity(), QuestionActivity.class);
                intent.putExtra("tasklist", taskDetail);
                intent.putExtra("fromactivtiy", false);
                intent.putExtra("isPreView", false);
                startActivity(intent);
                // Closing the host activity means going back from the question screen does not
                // return to this list.
                getActivity().finish();

            }
        });


        adapter.setOnCheckListener(new UnCompletedapter.OnCheckListener() {
            @Override
            public void onCheck(boolean flag, int position) {
                // After each toggle all checked rows are counted again; for example, 4 rows with 4
                // checked switches to the selected icon and shows "4".
                answerList.get(position).setType(flag);
                //记录选中item条目
                int i = 0;
                for (int j = 0; j < answerList.size(); j++) {
                    if (answerList.get(j).getType()) {
                        i++;
                    }
                }
                if (i == answerList.size()) {
                    ivSelectOthertasks.setImageResource(R.mipmap.task_selected);
                    allSelected = true;
                } else {
                    ivSelectOthertasks.setImageResource(R.mipmap.select_othertasks);
                    allSelected = false;
                }
                showMessage(i + "");
            }
        });

        rlSelectUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("20002");

                // Toggles every flag at once; with an empty list the first tap still sets
                // allSelected and shows "0".
                if (allSelected) {
                    for (int i = 0; i < answerList.size(); i++) {
                        answerList.get(i).setType(false);
                    }
                    showMessage(0 + "");
                    ivSelectOthertasks.setImageResource(R.mipmap.select_othertasks);
                    allSelected = false;
                } else {
                    ivSelectOthertasks.setImageResource(R.mipmap.task_selected);
                    allSelected = true;
                    for (int i = 0; i < answerList.size(); i++) {
                        answerList.get(i).setType(true);
                    }
                    showMessage(answerList.size() + "");
                }
                // Required because every row's flag changed and the checkboxes must be redrawn.
                adapter.notifyDataSetChanged();

            }
        });
        //删除
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("20004");

                hasSelectedAnswers = false;
                for (int i = 0; i < answerList.size(); i++) {
                    if (answerList.get(i).getType()) {
                        hasSelectedAnswers = true;
                    }
                }
                if (hasSelectedAnswers) {

                    new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.alertTitle))
                            .setMessage(getResources().getString(R.string.msg_delanswerinfo))
                            .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    for (int i = 0; i < answerList.size(); i++) {
                                        if (answerList.get(i).getType()) {
                                            // Unlike the unsubmitted list, each file lies directly
                                            // under answers type 3 and is named only by its
                                            // subtask id plus ".dat".
                                            AnswerUtils.deleteExternalFile(AnswerConstant.getAnswerConstant().getAnswersType(3), answerList.get(i).getAllSaveQuestionAnswer().getSubTaskId() + ".dat");

                                        }
                                    }
                                    //重新加载数据
                                    presenter.loadAnswers();
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            }else {
                // Shown when no row is checked, so nothing is deleted.
                showToast(ResourceUtils.getString(R.string.activity64));
            }



        }
    });
}

}
