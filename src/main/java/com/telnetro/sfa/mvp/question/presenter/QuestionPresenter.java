/*
 * Runs a questionnaire screen. It loads the form from the server, keeps the zero-based index of
 * the question being answered, and moves that index as the view pager reports page changes. On
 * each move it hands jump and end conditions to the page script through view.loadUrl, and the
 * script's reply comes back in onJavaScriptResult, which moves the pager again. The index, isLeft,
 * endTaskNoAnswer, isEndCondition, skipFlag, overPaging and the mustAnswer map are shared between
 * these calls, so their order matters: onPageSelected sets the state that onJavaScriptResult
 * reads. Answers are saved from the current fragment before they are written to a file or
 * uploaded, and uploading sends attachments through MediaUploader before the answer is submitted.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.NetworkUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.QuestionDataBean;
import com.telnetro.sfa.bean.request.QuestionRequest;
import com.telnetro.sfa.bean.request.SubmitAnswerRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.QuestionViewPagerContract;
import com.telnetro.sfa.mvp.ui.fragment.question.CategoryQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.CompletionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.GroundHeapQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.ImageQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MediaQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MultiChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.PagingQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.SingleChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.TextDescriptionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.VoiceQuestionFragment;
import com.telnetro.sfa.utils.AnswerChecker;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.LogicTool;
import com.telnetro.sfa.utils.model.MediaUploader;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Holds the session values and the paging state that the view's callbacks read and change between
 * calls.
 */
public class QuestionPresenter extends BasePresenter<QuestionViewPagerContract.View2> implements QuestionViewPagerContract.Presenter {

    DataSourceProxy repository;

    /**
     * Session values are read once from preferences when the presenter is built, with the string
     * "null" as the fallback, so later changes to them are not seen.
     */
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    /**
     * Only the first stored device is sent with each request.
     */
    DeviceBean device = PreferenceUtils.getList("device", DeviceBean.class).get(0);
    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
    /**
     * The index is zero-based, and the view shows currentQuestion + 1 as the question number.
     */
    private int currentQuestion = 0;
    private boolean isValid = true;
    /**
     * True after a back move. It makes the logic step ask the script to go left (sendLeftAndroid)
     * instead of evaluating forward with get4Android.
     */
    private boolean isLeft = true;
    /**
     * While this is true, saveForLater and commitNow do not save and instead step the index back,
     * and a forward page move runs no logic. It is set by setEndTask or by a back move that
     * consumes overPaging, and cleared by onJavaScriptResult and nextQuestion.
     */
    private boolean endTaskNoAnswer = false;
    /**
     * Gets every position reported by a non-right page selection, in order.
     */
    List<Integer> questionHistory = new ArrayList<>();
    /**
     * Set through setPaging. The next back move with upStatus other than "0" consumes it, turning
     * that move into a forward one with endTaskNoAnswer set.
     */
    private boolean overPaging = false;
    private boolean skipFlag = false;
    /**
     * Marks that the pending script reply answers a previous question's endCondition and not the
     * current question's logic.
     */
    private boolean isEndCondition = false;

    QuestionTaskBean taskBean = new QuestionTaskBean();
    /**
     * Question id to its original mustAnswer, kept while onJavaScriptResult relaxes it.
     */
    HashMap<String, String> map = new HashMap<>();
    private int flagIsLeft;
    /**
     * When false, the next setViewPager call shows no toast. saveAndExit and setMustAnswer set it.
     */
    private Boolean isToast = true;
    /**
     * Copied into the answer's position field by loadQuestionData.
     */
    String locationDesc = PreferenceUtils.getString(AppUtils.getContext(), "myLocationDesc", "null");

    public QuestionPresenter(DataSourceProxy dataRepository) {
        this.repository = dataRepository;
    }

    /**
     * 获取问卷电子表单
     */
    public void setTaskDetails(TaskDetailsBean taskDetailsBean) {
        // The request carries the device, the user id taken from taskUid, and the stored GPS as
        // its range.
        QuestionRequest questionRequest = new QuestionRequest();

        questionRequest.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        view.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));

        questionRequest.setUser(userBean);
        QuestionDataBean questionDataBean = new QuestionDataBean();

        questionDataBean.setRange(gps);
        questionDataBean.setSubTaskId(taskDetailsBean.getSubTaskId());
        questionDataBean.setTaskId(taskDetailsBean.getTaskId());
        questionDataBean.setuId(taskUid);
        questionRequest.setReqobj(questionDataBean);

        Map map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(questionRequest));
        // The reply passes through the scheduler and unwrap transformers, and errors go to
        // BaseErrorSubscriber with the empty_no_data message.
        Disposable subscription = (Disposable) repository.getQuestionTask(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(view, ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object o) {
                        handleTask((QuestionTaskBean) o);
                    }

                    public void handleTask(QuestionTaskBean taskBean) {
                        view.hideWaitDialog();

                        // The key is the task id. A stored update time shows that this form was
                        // shown before.
                        String updateTime = PreferenceUtils.getString(AppUtils.getContext(), taskBean.getTask().getId(), "null");  //获取本地保存时间戳
                        if (StringUtils.isEmpty(updateTime)) {
                            showTask(taskBean);
                            return;
                        }
                        // When the stored stamp matches the server's, the form is shown. When it
                        // differs, the view is only told the task id through QuestionUpData, and
                        // nothing is stored or shown.
                        if (taskBean.getTask().getUpdateTime().equals(updateTime)) {
                            showTask(taskBean);
                        } else {
                            view.QuestionUpData(taskBean.getTask().getId());
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void showTask(QuestionTaskBean taskBean) {
        setTaskBean(taskBean);
        // The server's update time is stored so that the next load of the same task compares
        // against it.
        PreferenceUtils.putString2(AppUtils.getContext(), taskBean.getTask().getId(), taskBean.getTask().getUpdateTime());
        if (view != null) {
            if (taskBean != null) {
                view.setQuestionData(taskBean);
            } else {
                view.showToast(ResourceUtils.getString2(R.string.empty_no_data));
            }
        }
    }

    private void setTaskBean(QuestionTaskBean taskBean) {
        this.taskBean = taskBean;
    }

    /**
     * Fills the answer header from the task details and the session values. responseId is a new
     * UUID on each call, so each call starts a distinct answer.
     */
    public void loadQuestionData(TaskDetailsBean mData, AllSaveQuestionAnswer mAnswer) {
        if (mAnswer == null) {
            mAnswer = new AllSaveQuestionAnswer();
        }
        //头信息
        String responseId = AnswerUtils.generateUuid();//答案唯一标识
        mData.getPosition();
        String taskName = mData.getTaskName();
        String createTime = mData.getCreateTime();
        String compressionPIC = mData.getCompressionPIC();
        String addressStatus = mData.getAddressStatus();
        String range = mData.getGps();
        String upStatus = mData.getUpStatus();
        String taskId = mData.getTaskId();
        String subTaskId = mData.getSubTaskId();
        String ownerId = mData.getOwnerId();
        String executeNum = mData.getLaveCount();
        mAnswer.setResponseId(responseId);
        mAnswer.setTitle(taskName);
        mAnswer.setRadio(compressionPIC);
        mAnswer.setUId(taskUid);
        mAnswer.setAddressStatus(addressStatus);
        mAnswer.setRange(range);
        mAnswer.setExecuteNum(executeNum);
        mAnswer.setUpStatus(upStatus);
        mAnswer.setTaskId(taskId);
        mAnswer.setSubTaskId(subTaskId);
        mAnswer.setPosition(locationDesc);
        mAnswer.setNetWorkStates(NetworkUtils.getNetworkState(AppUtils.getContext()));
        // A createTime of null, "" or "null" falls back to now. For example, "null" gives the
        // current date-time, while a real value keeps the task's original start. currentStartTime
        // is always now.
        mAnswer.setStartTime(createTime == null || "".equals(createTime) || "null".equals(createTime) ? DateUtils.getCurrentDateTime() : createTime); //开始时间
        mAnswer.setCurrentStartTime(DateUtils.getCurrentDateTime());//开始答题时间
        mAnswer.setOwner_id(ownerId);
    }

    /**
     * When !isRight, this saves the page being left, adjusts currentQuestion and runs jump logic
     * through the page script. The script's reply comes back through onJavaScriptResult. When isRight,
     * only the index is advanced or stepped back.
     */
    public void onPageSelected(boolean isRight, List<Fragment> fragments, AllSaveQuestionAnswer mAnswer, int position, QuestionTaskBean taskBean, TaskDetailsBean mData) {
        // Reads the mustAnswer of the question at currentQuestion before anything else, so the
        // index must be within the question list on entry.
        LogUtils.debug(position + "====" + currentQuestion + "==========" + taskBean.getTask().getQuestion().get(currentQuestion).getMustAnswer());
        if (!isRight) {
            if ("0".equals(mData.getUpStatus())) {
                // This is simply position > currentQuestion. With currentQuestion 3, position 4
                // saves the page and counts as forward, while position 3 or lower counts as a back
                // move.
                if (position >= currentQuestion && position != currentQuestion) {
                    notifyFragmentPage(fragments, taskBean, position);
                } else {
                    // When upStatus is "0", a back move only resets the pager number and leaves
                    // isLeft as it was.
                    view.setViewPagerNum(currentQuestion);
                }
                if (!endTaskNoAnswer) {
                    flagIsLeft = currentQuestion - 1;
                    if (flagIsLeft < 0) {
                        flagIsLeft = 0;
                    }
                }
            } else {
                if (questionHistory != null && questionHistory.size() > 0
                        && questionHistory.get(questionHistory.size() - 1) > position
                        ) {
                    isValid = false;
                }
                // A forward move saves the page being left and marks it as not a left move.
                if (position >= currentQuestion && position != currentQuestion) {
                    LogUtils.debug("非品类题往右");
                    isLeft = false;
                    notifyFragmentPage(fragments, taskBean, position);

                    if (!endTaskNoAnswer) {
                        flagIsLeft = currentQuestion - 1;
                        if (flagIsLeft < 0) {
                            flagIsLeft = 0;
                        }
                    }
                    LogUtils.debug("2非品类题往右questionNO = " + currentQuestion);
                } else {
                    LogUtils.debug("非品类题往左 addquestion");
                    // A pending overPaging turns this back move into an end-without-answer move.
                    // isLeft stays false and endTaskNoAnswer becomes true, so the logic step below
                    // is skipped.
                    if (overPaging) {
                        isLeft = false;
                        overPaging = false;
                        endTaskNoAnswer = true;
                        LogUtils.debug("overPaging2 = " + overPaging);
                    } else {
                        isLeft = true;
                    }
                    // The index stops at zero. For example, index 5 becomes 4 and the view shows
                    // "5".
                    if (currentQuestion >= 1) {
                        currentQuestion--;
                    }
                    view.setCurrentNo(String.valueOf(currentQuestion + 1));

                    if (currentQuestion != taskBean.getTask().getQuestion().size() - 1) {
                        view.showNextBtn();
                    }
                    flagIsLeft = currentQuestion + 1;
                }
            }
            LogUtils.debug("1endTaskNoAnswer=" + endTaskNoAnswer + "----isLeft=" + isLeft + skipFlag);
            // Logic runs unless an end-without-answer state is pending on a forward move. A
            // skipFlag from setIsVerifyHasUploadCount suppresses exactly one left-move evaluation and is then
            // cleared.
            if (!endTaskNoAnswer || isLeft) {
                if (skipFlag && isLeft) {
                    skipFlag = false;
                } else {
                    LogUtils.debug("2endTaskNoAnswer=" + endTaskNoAnswer + "----isLeft=" + isLeft);
                    // Nothing is evaluated while the index is 0, because there is no previous
                    // question yet.
                    if (currentQuestion - 1 >= 0) {
                        // The previous question's endCondition takes priority over the current
                        // question's logic. Null, "" and "0" all mean no condition. isEndCondition
                        // tells onJavaScriptResult that the reply belongs to an end condition.
                        if (taskBean.getTask().getQuestion().get(currentQuestion - 1).getEndCondition() != null && !taskBean.getTask().getQuestion().get(currentQuestion - 1).getEndCondition().equals("") && !taskBean.getTask().getQuestion().get(currentQuestion - 1).getEndCondition().equals("0")) {
                            String a = LogicTool.evaluateFormat(taskBean.getTask().getQuestion().get(currentQuestion - 1).getVariables(), taskBean.getTask().getQuestion(), mAnswer, taskBean.getTask().getQuestion().get(currentQuestion - 1).getEndCondition());
                            LogUtils.debug("questionActivity LogicTool.getStringFormat Line2489----a=" + a);
                            isEndCondition = true;
                            // An empty evaluation result is not sent as an expression. It becomes
                            // a left request on a back move or get4Android(false) on a forward
                            // move.
                            if (!a.equals("")) {
                                Log.e("get4Android", "Line1969");
                                view.loadUrl("javascript:get4Android(" + a + ")");
                            } else {
                                if (isLeft) {

                                    Log.e("sendLeftAndroid", "Line1982左跳");
                                    view.loadUrl("javascript:sendLeftAndroid('left')");
                                } else {
                                    Log.e("get4Android", "Line1985");
                                    view.loadUrl("javascript:get4Android(false)");
                                }
                            }
                        } else {
                            LogUtils.debug("Line3221 logic=" + taskBean.getTask().getQuestion().get(currentQuestion).getLogic());
                            // With no endCondition on the previous question, only the current
                            // question's logic is checked, and a null or empty logic sends nothing
                            // to the script.
                            if (taskBean.getTask().getQuestion().get(currentQuestion).getLogic() != null && !taskBean.getTask().getQuestion().get(currentQuestion).getLogic().equals("")) {
                                String a = LogicTool.evaluateFormat(taskBean.getTask().getQuestion().get(currentQuestion).getVariables(), taskBean.getTask().getQuestion(), mAnswer, taskBean.getTask().getQuestion().get(currentQuestion).getLogic());
                                LogUtils.debug("Line3248 a = " + a);
                                if (!a.equals("")) {
                                    if (isLeft && !AnswerChecker.isAnswered(mAnswer, currentQuestion)) {
                                        LogUtils.debug("Line1989左跳");
                                        view.loadUrl("javascript:sendLeftAndroid('left')");
                                    } else {
                                        LogUtils.debug("Line1992右跳");
                                        view.loadUrl("javascript:get4Android(" + a + ")");
                                    }
                                } else {
                                    if (isLeft) {
                                        LogUtils.debug("Line2003左跳");
                                        view.loadUrl("javascript:sendLeftAndroid('left')");
                                    } else {
                                        LogUtils.debug("Line2006右跳");
                                        view.loadUrl("javascript:get4Android(false)");
                                    }

                                }
                            }
                        }
                    }
                }
            }
            // Recorded even when the logic step was skipped.
            questionHistory.add(position);
        } else {
            // Same advance as showNextQuestion. With 10 questions, index 8 becomes 9, the last,
            // and the end button appears; at index 9 nothing changes.
            if (position >= currentQuestion && position != currentQuestion) {
                if (currentQuestion != taskBean.getTask().getQuestion().size() - 1) {
                    view.settleAnimation(currentQuestion);
                    if (currentQuestion == taskBean.getTask().getQuestion().size() - 2) {
                        currentQuestion++;
                        view.showEndButton();
                        LogUtils.debug("1翻到=" + String.valueOf(currentQuestion));
                    } else {
                        currentQuestion++;
                        LogUtils.debug("2翻到=" + String.valueOf(currentQuestion));
                    }

                }
            } else {
                // Shows the old index as the number, which is the one-based number of the question
                // being returned to. For example, index 4 shows "4" and then becomes 3.
                view.setCurrentNo("" + currentQuestion);
                view.showNextBtn();
                currentQuestion--;
            }
        }
    }

    /**
     * 通知当前页刷新数据
     *
     * @param Fragments
     */
    public void notifyFragmentPage(List<Fragment> Fragments, QuestionTaskBean taskBean, int position) {
        // Saves the answer of the fragment just before position. Callers pass currentQuestion + 1
        // to save the page now shown.
        isValid = true;
        // the fragment of the previous page is refreshed, it receives the new position
        int index = position - 1;
        // A position of 0 has no previous page, so nothing is saved.
        if (index < 0) {
            return;
        }
        if (Fragments.size() < index) {
            return;
        }
        Fragment fragment = Fragments.get(index);

        // The question's type string is parsed as a number and picks the fragment class. For
        // example, "9" calls the paging fragment's saveQuestionAnswer. A type with no case, such
        // as 4, or a fragment of another class saves nothing.
        int type = Integer.parseInt(taskBean.getTask().getQuestion().get(index).getType());
        switch (type) {
            case 1:
                if (fragment instanceof SingleChoiceQuestionFragment) {
                    ((SingleChoiceQuestionFragment) fragment).saveQuestionAnswer(position);
                }
                break;
            case 2:
                if (fragment instanceof MultiChoiceQuestionFragment) {
                    ((MultiChoiceQuestionFragment) fragment).saveAnswer(position);
                }
                break;
            case 0:
                if (fragment instanceof CompletionQuestionFragment) {
                    ((CompletionQuestionFragment) fragment).saveAnswer(position);
                }
                break;
            case 3:
                if (fragment instanceof ImageQuestionFragment) {
                    ((ImageQuestionFragment) fragment).saveAnswer(position);
                }
                break;
            case 5:
                if (fragment instanceof VoiceQuestionFragment) {
                    ((VoiceQuestionFragment) fragment).saveAnswer(position);
                }
                break;
            case 6:
                if (fragment instanceof MediaQuestionFragment) {
                    ((MediaQuestionFragment) fragment).saveAnswer(position);
                }
                break;
            case 7:
                if (fragment instanceof TextDescriptionQuestionFragment) {
                    ((TextDescriptionQuestionFragment) fragment).saveAnswer(position);
                }
                break;
            case 8:
                if (fragment instanceof CategoryQuestionFragment) {
                    ((CategoryQuestionFragment) fragment).recordAnswer(position);
                }
                break;
            case 9:
                if (fragment instanceof PagingQuestionFragment) {
                    ((PagingQuestionFragment) fragment).saveQuestionAnswer(position);
                }
                break;
            case 10:
                if (fragment instanceof GroundHeapQuestionFragment) {
                    ((GroundHeapQuestionFragment) fragment).saveAnswer(position);
                }
                break;
        }
    }

    /**
     * js结果处理
     *
     * @param str
     * @param mAnswer
     */
    public void onJavaScriptResult(String str, AllSaveQuestionAnswer mAnswer) {
        // Handles the script's reply. "true" only matters for an end condition, "left" steps back,
        // and any other value steps forward.
        LogUtils.debug("runJavaScript  str=" + str + "," + "isEndCondition=" + isEndCondition);
        if (str.equals("true")) {
            LogUtils.debug("runJavaScriptLine4261");
            // A true end condition leaves the worker on the page and opens the uncompleted dialog.
            // A true reply to ordinary logic does nothing.
            if (isEndCondition) {
                view.showUncompletedDialog();
                isEndCondition = false;
            }
        } else {
            // A false end condition falls through to the current question's own logic, evaluated
            // as in onPageSelected. When that logic is empty, no further script call is made.
            if (isEndCondition) {
                LogUtils.debug("runJavaScript Line4280");
                if (taskBean.getTask().getQuestion().get(currentQuestion).getLogic() != null && !taskBean.getTask().getQuestion().get(currentQuestion).getLogic().equals("")) {
                    String b = LogicTool.evaluateFormat(taskBean.getTask().getQuestion().get(currentQuestion).getVariables(), taskBean.getTask().getQuestion(), mAnswer, taskBean.getTask().getQuestion().get(currentQuestion).getLogic());
                    LogUtils.debug("questionActivity LogicTool.getStringFormat Line5695----b=" + b);
                    if (!b.equals("")) {
                        // As in onPageSelected: a back move onto an unanswered question goes on left.
                        if (isLeft && !AnswerChecker.isAnswered(mAnswer, currentQuestion)) {
                            view.loadUrl("javascript:sendLeftAndroid('left')");
                        } else {
                            Log.d("get4Android", "Line4297");
                            view.loadUrl("javascript:get4Android(" + b + ")");
                        }
                    } else {
                        Log.d("get4Android", "Line4300");
                        view.loadUrl("javascript:get4Android(false)");
                    }
                }
                isEndCondition = false;
            } else {
                // Keeps the current question's mustAnswer by id before relaxing it, so that it can
                // be restored after the jump.
                map.put(taskBean.getTask().getQuestion().get(currentQuestion).getId(), taskBean.getTask().getQuestion().get(currentQuestion).getMustAnswer());
                LogUtils.debug("runJavaScript Line4295");
                // Paging questions (type "9") are relaxed to "3", and all other types to "0".
                if ("9".equals(taskBean.getTask().getQuestion().get(currentQuestion).getType())) {
                    taskBean.getTask().getQuestion().get(currentQuestion).setMustAnswer("3");
                } else {
                    taskBean.getTask().getQuestion().get(currentQuestion).setMustAnswer("0");
                }
                endTaskNoAnswer = false;
                LogUtils.debug("runJavaScript---str=" + str);
                LogUtils.debug("更改必答 questionNO=" + currentQuestion + " tskid=" + taskBean.getTask().getQuestion().get(currentQuestion).getId());
                if ("left".equals(str)) { //获取到回到上一题
                    if (currentQuestion - 1 >= 0) {
                        Log.d("runJavaScript", "Line4319 往左跳题" + currentQuestion);

                        Log.d("Line4319 往左跳题的qid是", taskBean.getTask().getQuestion().get(currentQuestion).getId());
                        // The index is read again after this pager call, and the question one past
                        // it gets its stored mustAnswer back. Nothing is restored when no
                        // non-empty value was stored.
                        view.setQuestionViewPager(currentQuestion - 1, true);

                        Log.d("runJavaScript", "Line4319 往左跳题===" + currentQuestion);
                        if (!StringUtils.isEmpty(map.get(taskBean.getTask().getQuestion().get(currentQuestion + 1).getId())))
                        {
                            taskBean.getTask().getQuestion().get(currentQuestion + 1).setMustAnswer(map.get(taskBean.getTask().getQuestion().get(currentQuestion + 1).getId()));
                        }
                    }
                } else {
                    // No forward jump happens from the last question. After the pager call, the
                    // question one before the index gets its stored mustAnswer back.
                    if (currentQuestion < taskBean.getTask().getQuestion().size() - 1) {
                        view.setQuestionViewPagerNext(currentQuestion + 1, true);
                        if (!StringUtils.isEmpty(map.get(taskBean.getTask().getQuestion().get(currentQuestion - 1).getId()))) {
                            taskBean.getTask().getQuestion().get(currentQuestion - 1).setMustAnswer(map.get(taskBean.getTask().getQuestion().get(currentQuestion - 1).getId()));
                        }
                    }
                }

            }
        }
    }

    /**
     * Advances the index and shows the end button on reaching the last question. With 5 questions,
     * index 3 becomes 4 and shows the button, index 2 becomes 3 without it, and index 4 stays.
     */
    public void showNextQuestion(AllSaveQuestionAnswer mAnswer) {
        if (currentQuestion != taskBean.getTask().getQuestion().size() - 1) {
            view.settleAnimation(currentQuestion);
            if (currentQuestion == taskBean.getTask().getQuestion().size() - 2) {
                currentQuestion++;
                view.showEndButton();
                LogUtils.debug("1翻到=" + String.valueOf(currentQuestion));
            } else {
                currentQuestion++;
                LogUtils.debug("2翻到=" + String.valueOf(currentQuestion));
            }
        }
    }

    /**
     * Lets the view mark that the task ends without an answer. See how endTaskNoAnswer is read
     * above.
     */
    public void setEndTask(boolean b) {
        endTaskNoAnswer = b;
    }

    /**
     * 动画结束后
     *
     * @param position
     */
    public void setViewPager(TaskDetailsBean mDa, int position) {
        // The net change is +1 unless upStatus is "0", in which case the index is unchanged.
        currentQuestion++;
        if (mDa.getUpStatus().equals("0")) {
            currentQuestion--;
        }
        view.setQuestionViewPager(position - 1, true);
        // The return to the page after a refused check is no back move by the worker.
        isLeft = false;
        // A suppressed toast is re-armed, so only one call is silenced per setMustAnswer(false) or
        // saveAndExit.
        if (isToast) {
            isToast = true;
            view.showToast(ResourceUtils.getString2(R.string.activity84));
        } else {
            isToast = true;
        }
    }

    /**
     * When true, the next back-move logic evaluation in onPageSelected is skipped once.
     */
    public void setIsVerifyHasUploadCount(boolean skip) {
        this.skipFlag = skip;
    }

    public void setPaging(boolean b) {
        overPaging = b;
    }


    /**
     * An uploadLater value of "0" refuses to save for later and shows a toast. Any other value
     * opens the later dialog.
     */
    public void commitLater(QuestionTaskBean taskBean) {

        if ("0".equals(taskBean.getTask().getUploadLater())) {
            view.showToast(ResourceUtils.getString2(R.string.later));
            return;
        }
        showLaterDialog();
    }

    /**
     * Saves the shown page first. endTaskNoAnswer is read after that save, so a change made during
     * it decides whether the file is written.
     */
    public void saveForLater(List<Fragment> Fragment, AllSaveQuestionAnswer mAnswer) {
        notifyFragmentPage(Fragment, taskBean, currentQuestion + 1);

        if (!endTaskNoAnswer) {
            //答题结束时间
            String time = DateUtils.getFormattedTimeOffset(mAnswer.getStartTime(), mAnswer.getCurrentStartTime());
            mAnswer.setEndTime(time);
            String fileName = mAnswer.getResponseId() + ".dat";
            // Writes the answer as responseId.dat under the type-2 answer folder and the
            // subTaskId, with toasts. The file for this answer is then deleted by AnswerUtils.
            writeAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(2)
                    + File.separator + mAnswer.getSubTaskId(), fileName, mAnswer, true);
            AnswerUtils.deleteAnswerFile(mAnswer);
            LogUtils.debug("暂存=" + AnswerUtils.toJsonWrapped(mAnswer));
        } else {
            // When the task ends without an answer, nothing is stored and the index steps back
            // one.
            currentQuestion--;
        }
    }

    /**
     * The same save-then-check as saveForLater, but it uploads attachments and then submits
     * instead of writing a file. The log line runs in both cases.
     */
    public void commitNow(List<Fragment> Fragment, QuestionTaskBean taskBean, AllSaveQuestionAnswer mAnswer) {
        // Uses the taskBean passed in, not the field, to pick the fragment type.
        notifyFragmentPage(Fragment, taskBean, currentQuestion + 1);

        if (!endTaskNoAnswer) {
            String time = DateUtils.getFormattedTimeOffset(mAnswer.getStartTime(), mAnswer.getCurrentStartTime());
            mAnswer.setEndTime(time);
            uploadAnswer(mAnswer);
        } else {
            currentQuestion--;
        }

        LogUtils.debug("立即提交=" + AnswerUtils.toJsonWrapped(mAnswer));

    }

    /**
     * 上传答题数据
     *
     * @param mAnswer
     */
    private void uploadAnswer(AllSaveQuestionAnswer mAnswer) {
        // startUpload sends the attachments, and onFinished then submits the changed answer.
        AnswerUploadTask uploadTask = new AnswerUploadTask(repository, mAnswer);
        uploadTask.startUpload();
    }

    /**
     * 提交答案到服务器
     */
    public void submitAnswer(AllSaveQuestionAnswer submitAnswer) {
        // Sets the end time itself and uses startUploadAll. It is not tied to the page state, so
        // it can run without the fragments.
        submitAnswer.setEndTime(DateUtils.getFormattedTimeOffset(submitAnswer.getStartTime(), submitAnswer.getCurrentStartTime()));
        AnswerUploadTask uploadTask = new AnswerUploadTask(repository, submitAnswer);
        uploadTask.startUploadAll();
    }

    /**
     * Suppresses the next settle toast and records the one-based number of the question shown,
     * taken before saving the page moves the index on, with the answer. The file is named by
     * subTaskId rather than responseId. A failed write is toasted and returns false.
     */
    public boolean saveAndExit(AllSaveQuestionAnswer mAnswer, List<Fragment> Fragment, TaskDetailsBean mData) {
        isToast = false;
        mAnswer.setQuestionNO(getQuestionNum());
        notifyFragmentPage(Fragment, taskBean, currentQuestion + 1);
        // The file goes under the type-3 answer folder. Success returns true without leaving the
        // screen, unlike writeAnswerFile.
        if (!AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), mAnswer.getSubTaskId() + ".dat", mAnswer)) {
            view.showToast(ResourceUtils.getString2(R.string.activity142));
            return false;
        }
        return true;
    }

    /**
     * Called after the server accepts an answer, so the local copy is removed.
     */
    public void deleteAnswer(AllSaveQuestionAnswer submitAnswer) {
        // 删除答案数据
        AnswerUtils.deleteAnswerFile(submitAnswer);
    }

    public void nextQuestion(AllSaveQuestionAnswer mAnswer, boolean movingLeft, List<Fragment> Fragments, QuestionTaskBean taskBean, TaskDetailsBean mData) {
        // On a forward request, stale overPaging and end states are cleared before the page is
        // saved.
        if (!movingLeft) {
            overPaging = false;
            endTaskNoAnswer = false;
            notifyFragmentPage(Fragments, taskBean, currentQuestion + 1);

            // Leaves the index one below the page it sets. For example, index 4 becomes 3 and the
            // pager goes to 4, so a selection of that page compares as forward in onPageSelected.
            if (!endTaskNoAnswer) {
                currentQuestion = currentQuestion - 1;
                view.setQuestionViewPager(currentQuestion + 1, true);
            } else {
                // If the save ended the task without an answer, the index steps back one unless
                // upStatus is "0".
                if (!mData.getUpStatus().equals("0")) {
                    currentQuestion--;
                }
            }
        } else {
            // Otherwise the pager is set without animation to the page after the index, and no
            // answer is saved.
            view.setQuestionViewPager(currentQuestion + 1, false);
        }
    }

    /**
     * Both this and setSavedPosition overwrite the zero-based index. No range check is made.
     */
    public void setCurrentPosition(int qNo) {
        currentQuestion = qNo;
    }

    public void setMustAnswer(boolean isToast) {
        this.isToast = isToast;
    }

    /**
     * Returns the one-based number shown to the worker, for example 3 for index 2.
     */
    public int getQuestionNum() {
        return currentQuestion + 1;
    }

    public void setSavedPosition(int reset) {
        currentQuestion = reset;
    }

    public void showLaterDialog() {
        view.showLaterALerDialog();
    }


    /**
     * 附件上传任务类(参考基类MediaUploader解析)
     */
    class AnswerUploadTask extends MediaUploader {
        /**
         * Routes MediaUploader's callbacks to the view and submits once every attachment is done.
         */
        public AnswerUploadTask(DataSourceProxy repository, AllSaveQuestionAnswer originAnswer) {
            super(repository, originAnswer);
        }

        @Override
        public void onFinished(String id, AllSaveQuestionAnswer modifiedAnswer) {
            // 附件上传完成后提交答案
            submitAnswerToServer(modifiedAnswer);
        }

        /**
         * Paths that failed are offered back to the worker in a dialog. With none listed, only a
         * toast is shown.
         */
        @Override
        public void onPartialFailure(int length, ArrayList<String> mPath) {
            // 附件上传失败
            view.dismiss();
            if (mPath != null && mPath.size() > 0) {
                view.showDialogSubmit(mPath);
            } else {
                view.showToast(ResourceUtils.getString2(R.string.activity92));
            }
        }

        /**
         * Keeps the base class's progress handling before showing the count to the worker.
         */
        @Override
        public void onProgress(int length, int pos) {
            // 正在上传的附件编号
            super.onProgress(length, pos);
            view.showProgressDialog(length, pos);
        }
    }

    /**
     * 写答案文件
     */
    private void writeAnswerFile(String filePath, String fileName, AllSaveQuestionAnswer mAnswer, boolean b) {
        // Creates the folder when needed and writes the answer with Java serialization. Both
        // streams are closed even when writeObject throws.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file.getAbsolutePath() + "/" + fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(mAnswer);
                oos.close();
            } finally {
                fos.close();
            }
            // b only controls the toasts. A successful write always sends the view to the main
            // screen, while a failed one stays on the page.
            if (b) {
                view.showToast(ResourceUtils.getString2(R.string.activity91));
            }
            view.goMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            if (b) {
                view.showToast(ResourceUtils.getString2(R.string.activity142));
            }
        }
    }

    /**
     * 提交答案到服务器
     */
    private void submitAnswerToServer(AllSaveQuestionAnswer submitAnswer) {

        // Builds the same device and user envelope as the form request, with the answer as its
        // body.
        SubmitAnswerRequest submitAnswerRequest = new SubmitAnswerRequest();
        submitAnswerRequest.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        submitAnswerRequest.setUser(userBean);
        submitAnswerRequest.setReqobj(submitAnswer);

        Map map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(submitAnswerRequest));

        // Uses unwrapResponse, not the form loader's unwrapMyResponse, because a RetStatus is
        // expected.
        Disposable subscription = (Disposable) repository.resetState(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((RetStatus) o);

                    }

                    public void handleStatus(RetStatus status) {
                        view.dismiss();

                        // Only a "0" retCode deletes the local answer and leaves the screen. Any
                        // other code shows the server's message and keeps the file.
                        if ("0".equals(status.getRetCode())) {
                            //删除本地暂存数据
                            view.showToast(status.getErrMsg());
                            deleteAnswer(submitAnswer);

                            view.startActivity();
                        } else {
                            view.showToast(status.getErrMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
