/*
 * Shows locally saved answers in a checkable list and lets the user delete the answer files of the
 * checked rows or submit them through the presenter. Checked state lives in each Answer's type
 * flag, which the row check listener, the select-all bar, delete and submit all read from the list
 * captured in showAnswers. The header icon and count label are updated by hand after each change,
 * and allSelected mirrors whether every row is checked. lazyLoad must run first because it creates
 * the progress dialog, which updateCount configures and shows and clearAnswers dismisses.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.statistics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.mvp.contract3.AnswerEditContract;
import com.telnetro.sfa.mvp.presenter2.UnsubmittedAnswerPresenterImpl;
import com.telnetro.sfa.mvp.ui.adapter.task.UnCompletedapter;
import com.telnetro.sfa.utils.AnswerUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能描述：未提交界面
 */
public class UnCommitedFragment extends BaseMVPCompatFragment<UnsubmittedAnswerPresenterImpl> implements AnswerEditContract.View2 {

    @BindView(R.id.lv_undo)
    RecyclerView lvUndo;
    @BindView(R.id.iv_select_head_b)
    ImageView ivSelectHeadB;
    @BindView(R.id.tv_select_head_b)
    TextView tvSelectHeadB;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.tv_head_b_submit)
    TextView tvHeadBSubmit;
    @BindView(R.id.tv_head_b_delet)
    TextView tvHeadBDelet;
    @BindView(R.id.tv_head_b_count_num)
    TextView tvHeadBCountNum;
    /**
     * Replaced on every showAnswers call; the handlers set up there keep working on the list they
     * were given.
     */
    UnCompletedapter adapter;
    /**
     * Reused across submits; it is emptied and refilled with the checked rows whenever the submit
     * dialog is confirmed.
     */
    ArrayList<AllSaveQuestionAnswer> answersToSubmit = new ArrayList<>();
    @BindView(R.id.othertask_uncommited)
    RelativeLayout othertaskUncommited;
    /**
     * Decides both the header icon and whether tapping the select bar checks or clears every row.
     */
    boolean allSelected = false;
    /**
     * Created once in lazyLoad; calling updateCount or clearAnswers before that would hit a null
     * dialog.
     */
    private ProgressDialog progressDialog;
    boolean hasSelectedAnswers = false;

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uncommited;
    }

    @Override
    @Nullable
    public Context getViewContext() {
        // May return null once the fragment is detached from its activity.
        return super.getActivity();
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {




        progressDialog = new ProgressDialog(getActivity());

        presenter.loadSavedAnswers();
    }

    @Override
    public void showMessage(String message) {

        tvHeadBCountNum.setText(message);
    }

    @Override
    public void showAnswers(final ArrayList<Answer> answerList) {

        adapter = new UnCompletedapter(AppUtils.getContext(), answerList);
        lvUndo.setLayoutManager(new LinearLayoutManager(context));
        lvUndo.setAdapter(adapter);
        ivSelectHeadB.setImageResource(R.mipmap.select_othertasks);
        allSelected = false;


        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapter.setOnCheckListener(new UnCompletedapter.OnCheckListener() {
            @Override
            public void onCheck(boolean flag, int position) {
                // The checked count is recomputed over the whole list after each toggle; with 3
                // rows and 2 checked, i is 2, so the plain icon is shown and the label reads "2".
                // Only the header views change here, and the adapter is not notified.
                answerList.get(position).setType(flag);
                //记录选中item条目
                int i = 0;
                for (int j = 0; j < answerList.size(); j++) {
                    if (answerList.get(j).getType()) {
                        i++;
                    }
                }
                if (i == answerList.size()) {
                    ivSelectHeadB.setImageResource(R.mipmap.task_selected);
                    allSelected = true;
                } else {
                    ivSelectHeadB.setImageResource(R.mipmap.select_othertasks);
                    allSelected = false;
                }
                showMessage(i + "");
            }
        });

        rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("20001");

                // A first tap checks every row and a second clears them; on an empty list the
                // first tap still sets allSelected and shows "0".
                if (allSelected) {
                    for (int i = 0; i < answerList.size(); i++) {
                        answerList.get(i).setType(false);
                    }
                    showMessage(0 + "");
                    ivSelectHeadB.setImageResource(R.mipmap.select_othertasks);
                    allSelected = false;

                } else {
                    ivSelectHeadB.setImageResource(R.mipmap.task_selected);
                    allSelected = true;
                    for (int i = 0; i < answerList.size(); i++) {
                        answerList.get(i).setType(true);
                    }
                    showMessage(answerList.size() + "");
                }
                // Needed because every row's flag changed, so the visible checkboxes must be
                // redrawn.
                adapter.notifyDataSetChanged();

            }
        });
        //删除
        tvHeadBDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventTracker.onEvent("20003");

                hasSelectedAnswers = false;
                // Any checked row is enough to ask for confirmation; with none, only a toast is
                // shown.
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
                                    // Each checked row's file sits in a directory named after its
                                    // subtask id, under answers type 2, and is named by its
                                    // response id plus ".dat".
                                    for (int i = 0; i < answerList.size(); i++) {
                                        if (answerList.get(i).getType()) {
                                            AnswerUtils.deleteExternalFile(AnswerConstant.getAnswerConstant().getAnswersType(2) + File.separator + answerList.get(i).getAllSaveQuestionAnswer().getSubTaskId(), answerList.get(i).getAllSaveQuestionAnswer().getResponseId() + ".dat");
                                        }
                                    }
                                    //重新加载数据
                                    presenter.loadSavedAnswers();
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                } else {
                    showToast(ResourceUtils.getString(R.string.activity64));
                }


            }
        });


        tvHeadBSubmit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Checked rows are gathered only after confirmation; if none are checked, the
                // presenter is not called and a toast is shown.
                new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.alertTitle))
                        .setMessage(getResources().getString(R.string.msg_submitanswerinfo))
                        .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventTracker.onEvent("20005");
                                // the rows checked now, not those of an earlier submit
                                answersToSubmit.clear();
                                for (int i = 0; i < answerList.size(); i++) {
                                    if (answerList.get(i).getType()) {
                                        answersToSubmit.add(answerList.get(i).getAllSaveQuestionAnswer());
                                    }
                                }
                                if (answersToSubmit.size() > 0) {
                                    // The field list itself is handed over together with the
                                    // activity; upload progress is shown in updateCount and closed
                                    // in clearAnswers.
                                    presenter.uploadAnswers(answersToSubmit, getActivity());
                                } else {
                                    showToast(ResourceUtils.getString(R.string.activity65));
                                }
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

            }
        });
    }

    /**
     * 上传进度过程
     *
     * @param unUploadCount      未上传数量
     * @param unUploadCountTotal 上传总数
     */
    @Override
    public void updateCount(int unUploadCount, int unUploadCountTotal) {
        LogUtils.v("unUploadCount = " + unUploadCount + ":unUploadCountTotal=" + unUploadCountTotal);

        // The dialog is set up again and shown on every call; show() on a dialog that is already
        // visible leaves it up, so repeated calls just move the bar.
        progressDialog.setTitle(getString(R.string.activity327));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);/*设置水平进度条*/
        progressDialog.setCanceledOnTouchOutside(false);/*设置点击进度对话框外的区域对话框不消失*/
        progressDialog.setMax(100);/*设置进度条的最大值*/
        //计算进度
        if (unUploadCountTotal == 0) {
            progressDialog.setProgress(100);

        } else {
            int a = unUploadCountTotal - unUploadCount;
            int per = a * 100 / unUploadCountTotal;
            // Only reachable when unUploadCount is negative, for example a total of 4 with -1 left
            // gives 125, which is capped at 100.
            if (per > 100) {
                per = 100;
            }
            progressDialog.setProgress(per);
        }

        progressDialog.setCancelable(false);/*设置不可用back键取消*/
        progressDialog.show();


    }

    @Override
    public void clearAnswers() {
        // Closes the progress dialog only; the list and the checked flags are left untouched.
        progressDialog.dismiss();
    }
}
