/*
 * Runs a paged questionnaire. Each question of the loaded task gets its own fragment in a
 * ViewPager. The presenter drives paging, saving and submission, and calls back through the View2
 * methods to move pages, swap the next and end buttons, update the counter and show dialogs. One
 * AllSaveQuestionAnswer held in saveAnswer is the shared answer state passed into the presenter's
 * loading, paging, saving and commit calls. It is written to a per-subtask .dat file when instance
 * state is saved and in goActivity, and a fresh start offers to resume from that file. A WebView
 * showing a bundled asset page sends results to the presenter through a JavaScript bridge.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.a_2;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.contract2.QuestionViewPagerContract;
import com.telnetro.sfa.mvp.question.presenter.QuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.question.QuestionFragmentFactory;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.widget.viewpager.SimpleViewPager;
import com.telnetro.sfa.widget.viewpager.SimpleViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//问卷答题页面
public class QuestionActivity extends BaseMVPCompatActivity<QuestionPresenter> implements QuestionViewPagerContract.View2 {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.currentNO)
    TextView currentNO;
    @BindView(R.id.xiegang)
    TextView xiegang;
    @BindView(R.id.sumNO)
    TextView sumNO;
    @BindView(R.id.questionViewPager)
    SimpleViewPager questionViewPager;
    @BindView(R.id.endTaskQuickCommit)
    Button endTaskQuickCommit;
    @BindView(R.id.endTaskLaterCommit)
    Button endTaskLaterCommit;
    @BindView(R.id.endTaskButtonLayout)
    RelativeLayout endTaskButtonLayout;
    @BindView(R.id.questionRight)
    Button questionRight;
    @BindView(R.id.rl_questionRight)
    RelativeLayout rlQuestionRight;
    @BindView(R.id.wv)
    WebView wv;

    /**
     * Filled by the presenter through setQuestionData, or restored from the bundle after
     * recreation, and passed to the commit and next-question calls.
     */
    private QuestionTaskBean taskBean;
    /**
     * Replaced in initView by the "tasklist" intent extra or the restored bundle value; its
     * subtask id names the local answer file loaded on a fresh start.
     */
    private TaskDetailsBean taskDetails = new TaskDetailsBean();
    private boolean fromOtherTask;
    private SimpleViewPagerAdapter pagerAdapter;
    /**
     * Holds one fragment per question in question order, so a list index equals a pager position;
     * the list is handed to the presenter when paging, committing and saving.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Created during construction on the main thread, so runnables posted by the JavaScript bridge
     * run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * When true, the next onSaveInstanceState writes neither the bundle entries nor the answer
     * file, then resets the flag, so the skip covers exactly one save.
     */
    private boolean skipSave = false;
    private boolean isPreview = false;
    /**
     * Carries the answers and a 1-based question number (0 meaning none saved); notifyData can
     * swap the instance, and later saves and commits use whichever instance is current.
     */
    AllSaveQuestionAnswer saveAnswer;

    /**
     * Static, so the value is shared by every instance and stays set after this activity finishes;
     * it is overwritten each time question data arrives.
     */
    public static String webUrl = "";


    /**
     * APP需要的权限
     */
    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A normal save persists the answers twice: into the bundle for recreation, and to disk so
        // a later fresh launch can offer to resume.
        if (!skipSave) {
            a_2.b("11234%%%%5");
            outState.putSerializable("allSaveQuestionAnswer", saveAnswer);
            outState.putBoolean("isPreview", isPreview);
            outState.putSerializable("questionTaskBean", taskBean);
            outState.putSerializable("taskItemBeam", taskDetails);
            // The presenter's current question number is stored both in the bundle and inside the
            // answer object before the file is written, so either restore path knows where to
            // resume.
            int questionNO = mPresenter.getQuestionNum();
            outState.putInt("questionNum", questionNO);
            saveAnswer.setQuestionNO(mPresenter.getQuestionNum());
            // File type 3 and the name subTaskId.dat match the file that initView loads on a fresh
            // start.
            AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), saveAnswer.getSubTaskId() + ".dat", saveAnswer);
        } else {
            a_2.b("11234%%%%6");
            // Resetting here limits the skip to this one save; later saves persist normally again.
            skipSave = false;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Default empty answer, kept only when no branch below replaces it.
        saveAnswer = new AllSaveQuestionAnswer();
        progressDialog = new ProgressDialog(this);

        fromOtherTask = getIntent().getExtras().getBoolean("fromactivtiy");

        taskDetails = (TaskDetailsBean) getIntent().getSerializableExtra("tasklist");
        isPreview = getIntent().getExtras().getBoolean("isPreView");

        // Recreation path: everything comes from the bundle and loading starts at once, with no
        // resume prompt.
        if (savedInstanceState != null) {
            saveAnswer = (AllSaveQuestionAnswer) savedInstanceState.getSerializable("allSaveQuestionAnswer");
            isPreview = savedInstanceState.getBoolean("isPreview");
            taskBean = (QuestionTaskBean) savedInstanceState.getSerializable("questionTaskBean");
            taskDetails = (TaskDetailsBean) savedInstanceState.getSerializable("taskItemBeam");
            int questionNum = savedInstanceState.getInt("questionNum");
            mPresenter.setTaskDetails(taskDetails);
            mPresenter.loadQuestionData(taskDetails, saveAnswer);
        } else {
            //从其他任务页面跳转过来的
            if (fromOtherTask) {
                // Answers handed over by another task screen replace the local file; the matching
                // external copy (type 2, subTaskId/responseId.dat) is then deleted.
                saveAnswer = (AllSaveQuestionAnswer) getIntent().getSerializableExtra("fromOtherTasksActivityForData");
                AnswerUtils.deleteExternalFile(AnswerConstant.getAnswerConstant().getAnswersType(2), saveAnswer.getSubTaskId() + File.separator + saveAnswer.getResponseId() + ".dat");
            } else {
                String subTaskId = taskDetails.getSubTaskId();
                String fileName = subTaskId + ".dat";
                saveAnswer = AnswerUtils.loadAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), fileName);
                // The saved question number is 1-based while pager positions are 0-based, so
                // number 3 resumes at position 2; numbers 0 and 1 both start at the first page.
                if (saveAnswer.getQuestionNO() > 1) {
                    mPresenter.setSavedPosition(saveAnswer.getQuestionNO() - 1);
                }
            }
            // In preview with no saved answer, loading starts directly with a null answer.
            if (saveAnswer == null && isPreview) {
                mPresenter.setTaskDetails(taskDetails);
                mPresenter.loadQuestionData(taskDetails, saveAnswer);
            } else if (saveAnswer.getAnswers() == null || saveAnswer.getAnswers().size() <= 0) {
                mPresenter.setTaskDetails(taskDetails);
                mPresenter.loadQuestionData(taskDetails, saveAnswer);
            } else {
                // Answers exist, so the user chooses. Confirm resumes at the saved question;
                // cancel deletes the stored answers, resets the position to 0 and starts with a
                // new empty answer object. The dialog cannot be dismissed otherwise.
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.dialogbyme1))
                        .setMessage(getResources().getString(R.string.activity68))
                        .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.setTaskDetails(taskDetails);
                                if (saveAnswer.getQuestionNO() > 1) {
                                    mPresenter.setSavedPosition(saveAnswer.getQuestionNO() - 1);
                                }
                                mPresenter.loadQuestionData(taskDetails, saveAnswer);
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteAnswer(saveAnswer);
                        mPresenter.setSavedPosition(0);
                        saveAnswer = new AllSaveQuestionAnswer();
                        mPresenter.setTaskDetails(taskDetails);
                        mPresenter.loadQuestionData(taskDetails, saveAnswer);
                    }
                }).setCancelable(false).show();
            }
        }

        // Runs right after the dialog is shown, before the user answers it, so the bridge page
        // loads whichever choice is made.
        initWebView();
    }

    @OnClick({R.id.rl_back, R.id.endTaskQuickCommit, R.id.endTaskLaterCommit, R.id.questionRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressedSupport();
                break;
            case R.id.endTaskQuickCommit:
                // In preview both commit buttons do nothing, though the quick-commit event is
                // still tracked.
                if (!isPreview) {
                    mPresenter.commitNow(fragments, taskBean, saveAnswer);
                }
                EventTracker.track("30009");
                break;
            case R.id.endTaskLaterCommit:
                if (!isPreview) {
                    mPresenter.commitLater(taskBean);
                }
                break;
            case R.id.questionRight:
                // Preview is passed to the presenter here rather than blocked, so paging still
                // works while previewing.
                mPresenter.nextQuestion(saveAnswer, isPreview, fragments, taskBean, taskDetails);
                break;
        }
    }

    @Override
    public void setQuestionData(QuestionTaskBean questionTaskBean) {
        taskBean = questionTaskBean;
        // A null task leaves the pager without an adapter and registers no page listener.
        if (questionTaskBean.getTask() != null) {


            webUrl = questionTaskBean.getTask().getWebImagePath();

            if (questionTaskBean.getTask().getQuestion() != null && questionTaskBean.getTask().getQuestion().size() > 0) {
                // A single question shows the end buttons at once; otherwise the next button shows
                // until the last page.
                if (questionTaskBean.getTask().getQuestion().size() == 1) {
                    showEndButton();
                } else {
                    showNextBtn();
                }
                //每个问题创建一个Fragment
                for (int i = 0; i < questionTaskBean.getTask().getQuestion().size(); i++) {
                    Fragment questionFragment = QuestionFragmentFactory.createQuestionFragment(questionTaskBean, isPreview, i);
                    fragments.add(questionFragment);
                }
            }

            // Turns on touch paging; setViewPagerState switches the same flag together with the
            // next button's enabled state.
            questionViewPager.setFlipper(true);
            pagerAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragments);
            questionViewPager.setAdapter(pagerAdapter);

            //问题总数
            sumNO.setText((questionTaskBean.getTask().getQuestion() != null ? questionTaskBean.getTask().getQuestion().size() : 0) + "");

            // Resume case. Example with 5 questions and saved number 5: position 4 equals size
            // minus 1, so the end buttons show; with saved number 2, position 1 is not last, so
            // the next button shows.
            if (saveAnswer.getQuestionNO() != 0) {
                //当前题目
                currentNO.setText(String.valueOf(saveAnswer.getQuestionNO()));
                mPresenter.setCurrentPosition(saveAnswer.getQuestionNO() - 1);
                if (questionTaskBean.getTask() != null) {
                    if (questionTaskBean.getTask().getQuestion().size() == 1) {
                        endTaskButtonLayout.setVisibility(View.VISIBLE);
                        rlQuestionRight.setVisibility(View.GONE);
                    } else {
                        if (saveAnswer.getQuestionNO() - 1 == questionTaskBean.getTask().getQuestion().size() - 1) {
                            endTaskButtonLayout.setVisibility(View.VISIBLE);
                            rlQuestionRight.setVisibility(View.GONE);
                        } else {
                            endTaskButtonLayout.setVisibility(View.GONE);
                            rlQuestionRight.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //跳转到指定页面
                questionViewPager.setCurrentItem(saveAnswer.getQuestionNO() - 1);
            } else {
                currentNO.setText("1");
            }

            questionViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions are 0-based, so position 0 displays "1".
                    currentNO.setText((position + 1) + "");
                    mPresenter.onPageSelected(isPreview, fragments, saveAnswer, position, questionTaskBean, taskDetails);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void setViewPagerNum(int position) {
        questionViewPager.setCurrentItem(position);
    }

    @Override
    public void goMainActivity() {
        finish();
    }

    @Override
    public void setCurrentNo(String sNum) {
        currentNO.setText(sNum);
    }

    @Override
    public void showNextBtn() {
        endTaskButtonLayout.setVisibility(View.GONE);
        rlQuestionRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadUrl(String url) {
        wv.loadUrl(url);
    }

    @Override
    public void setQuestionViewPager(int position, boolean flag) {
        questionViewPager.setCurrentItem(position, flag);
    }

    @Override
    public void settleAnimation(int position) {
        // Shows the number of the page after position, so position 0 displays "2", ahead of the
        // page change.
        currentNO.setText("" + (position + 2));
    }

    @Override
    public void showEndButton() {
        endTaskButtonLayout.setVisibility(View.VISIBLE);
        rlQuestionRight.setVisibility(View.GONE);
    }

    @Override
    public void showLaterALerDialog() {
        EventTracker.track("30008");
        // The button with the confirm label is set as the negative button and runs saveForLater;
        // the one with the cancel label only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialogbyme1))
                .setMessage(getResources().getString(R.string.activity339))
                .setNegativeButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.saveForLater(fragments, saveAnswer);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }

    @Override
    public void showUncompletedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alertTitle))
                .setMessage(getString(R.string.activity95))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button submits the current answers and closes the screen.
                        mPresenter.submitAnswer(saveAnswer);
                        finish();
                    }
                }).setCancelable(false).show();
    }

    private ProgressDialog progressDialog;

    @Override
    public void showProgressDialog(int unUploadCount, int unUploadCountTotal) {
        LogUtils.debug("unUploadCount = " + unUploadCount + ":" + "unUploadCountTotal=" + unUploadCountTotal);
        progressDialog.setTitle(getString(R.string.activity327));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setMax(100);

        // A total of 0 counts as finished, which also avoids dividing by zero.
        if (unUploadCountTotal == 0) {
            progressDialog.setProgress(100);
        } else {
            // Percentage of items already uploaded, truncated by integer division: total 8 with 2
            // left gives 600 / 8 = 75; total 3 with 1 left gives 200 / 3 = 66. Values above 100
            // are capped.
            int value = ((unUploadCountTotal - unUploadCount) * 100) / unUploadCountTotal;
            int progressValue = value > 100 ? 100 : value;
            progressDialog.setProgress(progressValue);
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showDialogSubmit(ArrayList<String> result) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_lostimage, null);
        StringBuffer buffer = new StringBuffer();
        // Joins the entries with ";" and no trailing separator, so ["a","b","c"] becomes "a;b;c";
        // an empty list yields empty text.
        for (int i = 0; i < result.size(); i++) {
            if (i == result.size() - 1) {
                buffer.append(result.get(i));
            } else {
                buffer.append(result.get(i) + ";");
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.activity262));

        TextView tv_lostimage_info = (TextView) inflate.findViewById(R.id.tv_lostimage_info);
        tv_lostimage_info.setText(buffer.toString());

        TextView tv_lostimage_help = (TextView) inflate.findViewById(R.id.tv_lostimage_help);
        CharSequence text = tv_lostimage_help.getText();
        // Extends the layout's own help text rather than replacing it.
        tv_lostimage_help.setText(text.toString() + getString(R.string.activity264));

        builder.setView(inflate);
        builder.setPositiveButton(getString(R.string.activity263), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();

    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
    }

    @Override
    public void startActivity() {
        goMainActivity();
    }

    @Override
    public void setQuestionViewPagerNext(int position, boolean flag) {
        questionViewPager.setCurrentItem(position, flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug(requestCode + "===" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void QuestionUpData(final String subTaskId) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialogbyme1))
                .setMessage(getResources().getString(R.string.activity150))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.remove2(AppUtils.getContext(), subTaskId);
                        // Set before leaving so the save that follows does not write the
                        // just-deleted answers back to disk.
                        skipSave = true;
                        mPresenter.deleteAnswer(saveAnswer);
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setCancelable(false).show();
        LogUtils.debug("点问卷更新了");
    }


    public AllSaveQuestionAnswer updateAnwser() {
        return saveAnswer;
    }

    /**
     * Replaces the shared answer object; later saves, commits and JavaScript results use the new
     * instance.
     */
    public void notifyData(AllSaveQuestionAnswer answer) {
        saveAnswer = answer;
    }

    public void showNextQuestion() {
        mPresenter.showNextQuestion(saveAnswer);
    }

    public void setEndTask(boolean isEnd) {
        mPresenter.setEndTask(isEnd);
    }

    public void setViewPager(int selectPosition) {
        mPresenter.setViewPager(taskDetails, selectPosition);
    }

    public void goToImageShow(String imgUri) {
        // Leaving for the image viewer skips the next answer-file write.
        skipSave = true;
        Bundle bundle = new Bundle();
        bundle.putString("imageuri", imgUri);
        startActivity(ImageShowActivity.class, bundle);
    }

    public void setIsVerifyHasUploadCount(boolean isVerify) {
        mPresenter.setIsVerifyHasUploadCount(isVerify);
    }

    public void setViewPagerState(boolean isTouch) {
        questionViewPager.setFlipper(isTouch);
        questionRight.setEnabled(isTouch);
    }

    public void setPaging(boolean isPaging) {
        mPresenter.setPaging(isPaging);
    }

    public void submit(AllSaveQuestionAnswer answer) {
        mPresenter.submitAnswer(answer);
    }

    public void setMustAnswer(boolean state) {
        mPresenter.setMustAnswer(state);
    }

    @Override
    public void onBackPressedSupport() {
        // Three choices: save and return to MainActivity (staying when the save fails), discard (deletes answers and finishes),
        // or cancel (tracks only). Preview finishes at once without saving.
        if (!isPreview) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.dialogbyme1))
                    .setMessage(getResources().getString(R.string.activity81))
                    .setPositiveButton(getResources().getString(R.string.activity82), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventTracker.track("30006");
                            if (mPresenter.saveAndExit(saveAnswer, fragments, taskDetails)) {
                                startNewActivity(MainActivity.class);
                                finish();
                            }
                        }
                    })
                    .setNeutralButton(getResources().getString(R.string.activity83), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.deleteAnswer(saveAnswer);
                            EventTracker.track("30005");
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                EventTracker.track("30007");
                        }
                    })
                    .setCancelable(false).show();
        } else {
            finish();
        }
    }


    final class JsBridge {
        /**
         * The annotation exposes this method to page scripts. Scripts call it on a WebView thread,
         * so the work is posted to the main-thread handler before the presenter and shared answer
         * are touched.
         */
        @JavascriptInterface
        public void runOnAndroidJavaScript(final String str) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onJavaScriptResult(str, saveAnswer);
                }
            });
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        //将java对象映射到js中
        wv.addJavascriptInterface(new JsBridge(), "myjs");
        //本地html的路径
        wv.loadUrl("file:///android_asset/android.html");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("get4Android", "Line1258");
                wv.loadUrl("javascript:get4Android(false)");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public void goActivity() {
        // Stores the current question number and writes the same file as onSaveInstanceState
        // before the base class navigates away.
        saveAnswer.setQuestionNO(mPresenter.getQuestionNum());
        AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), saveAnswer.getSubTaskId() + ".dat", saveAnswer);
        super.goActivity();
    }
}
