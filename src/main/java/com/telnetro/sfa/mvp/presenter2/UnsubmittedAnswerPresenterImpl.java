/*
 * Lists answers saved on external storage and uploads them. loadSavedAnswers scans the type-2
 * answers directory into the answers list and passes it to the view. uploadAnswers starts a
 * MediaUploader subclass. When that finishes, onComplete reports any failures, calls submitAnswer
 * for each answer whose media all uploaded, and reloads the list. submitAnswer posts the answer
 * through resetState, and on success it deletes the saved file and reloads again. User id, device
 * and token are read from preferences once, in the constructor.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.SubmitAnswerRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.AnswerEditContract;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.model.MediaUploader;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UnsubmittedAnswerPresenterImpl extends BasePresenter<AnswerEditContract.View2> implements AnswerEditContract.Presenter {

    DataSourceProxy apiService;
    /**
     * This list is reused: each loadSavedAnswers clears it and then passes it to the view.
     */
    private ArrayList<Answer> answers = new ArrayList<>();

    String taskUid;
    DeviceBean device;
    String token;

    /**
     * Uses the first entry of the stored device list, so that list must not be empty. A missing
     * taskUid or token falls back to the string "null".
     */
    public UnsubmittedAnswerPresenterImpl(DataSourceProxy mApiService) {
        this.apiService = mApiService;
        taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
        device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
        token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    }

    @Override
    public void loadSavedAnswers() {
        AllSaveQuestionAnswer answer;
        answers.clear();
        // Nothing is read unless external storage is mounted, and in that case the view still
        // receives the emptied list.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(AnswerConstant.getAnswerConstant().getAnswersType(2));
            if (file.exists()) {
                // Only subdirectories of the answers directory are scanned, one level deep. Plain
                // files at the top level are skipped, and every name inside a subdirectory is
                // passed to AnswerUtils.loadAnswerFile.
                for (File f : file.listFiles()) {
                    if (f.isFile()) {
                        continue;
                    }
                    for (String s : f.list()) {
                        answer = AnswerUtils.loadAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(2) + File.separator + f.getName(), s);
                        // Entries that fail to load, or that lack a response id or a title, are
                        // left out of the list.
                        if (answer == null || answer.getResponseId() == null || answer.getTitle() == null) {
                            continue;
                        }
                        Answer answers2 = new Answer();
                        // Each saved answer is wrapped with type false before it is shown.
                        answers2.setType(false);
                        answers2.setAllSaveQuestionAnswer(answer);
                        answers.add(answers2);
                    }
                }
            }

        }
        // Both view calls run whether or not any answer was found.
        mView.showAnswers(answers);
        mView.showMessage("0");
    }

    @Override
    public void uploadAnswers(ArrayList<AllSaveQuestionAnswer> answers, FragmentActivity activity) {
        // Each call builds a new uploader, so each upload run keeps its own answer list and
        // results.
        new UnsubmittedAnswerUploader(apiService,answers).startUploadAll();

    }

    /**
     * 提交答案
     */
    private void submitAnswer(final AllSaveQuestionAnswer allSaveQuestionAnswer) {
        // Wraps one saved answer, together with the device and user id, into a SubmitAnswerRequest
        // that is sent under the "input" key.
        SubmitAnswerRequest request = new SubmitAnswerRequest();
        request.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        request.setUser(userBean);
        request.setReqobj(allSaveQuestionAnswer);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        // Schedulers are applied and the response is unwrapped before onNext, and errors go to
        // BaseErrorSubscriber.
        Disposable disposable = (Disposable) apiService.resetState(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        RetStatus retStatus = (RetStatus) o;
                        handleSubmitResult(retStatus);
                    }

                    public void handleSubmitResult(RetStatus retStatus) {
                        // The view's answers are cleared before the result is checked, so they are
                        // cleared on failure as well.
                        mView.clearAnswers();
                        if ("0".equals(retStatus.getRetCode())) {
                            // On success, the saved file subTaskId/responseId.dat under the type-2
                            // directory is deleted and the list is reloaded, so the submitted
                            // answer drops out.
                            AnswerUtils.deleteExternalFile(AnswerConstant.getAnswerConstant().getAnswersType(2), allSaveQuestionAnswer.getSubTaskId() + File.separator + allSaveQuestionAnswer.getResponseId() + ".dat");
                            loadSavedAnswers();

                        } else {
                            mView.showToast(retStatus.getErrMsg());
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Connects MediaUploader to this presenter: progress goes to the view's counter, and the final
     * result drives the reports and submits in onComplete.
     */
    class UnsubmittedAnswerUploader extends MediaUploader {

        public UnsubmittedAnswerUploader(DataSourceProxy apiService, ArrayList<AllSaveQuestionAnswer> ansList) {
            super(apiService,ansList);
        }

        @Override
        public void onComplete(ArrayList<AllSaveQuestionAnswer> ansList, ArrayList<Integer> result, ArrayList<String> errMsg, ArrayList<String> lostImageIDs) {
            mView.clearAnswers();
            LogUtils.debug("result到了");
            ArrayList<AllSaveQuestionAnswer> nosuccess = new ArrayList<>();
            ArrayList<AllSaveQuestionAnswer> success = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i) == 0) {
                    success.add(ansList.get(i));
                }else{
                    ansList.get(i).setUnUploadMediaNum(result.get(i));
                    nosuccess.add(ansList.get(i));
                }
            }
            // When something failed, the message shown is picked in this order: server messages
            // joined by ";" (["a","b"] gives "a;b"), then a dialog listing the lost image ids
            // joined the same way, then the generic failure text. With no failures, the success
            // text is shown.
            if (nosuccess.size() > 0) {
                if (errMsg != null && errMsg.size() != 0) {
                    StringBuffer ourServerMessage = new StringBuffer();
                    LogUtils.debug("OtherTasksActivity的ourServerMessage.size() = " + errMsg.size());
                    for (int i = 0; i < errMsg.size(); i++) {
                        if (i == errMsg.size() - 1) {
                            ourServerMessage.append(errMsg.get(i));
                        } else {
                            ourServerMessage.append(errMsg.get(i) + ";");
                        }
                    }
                    mView.showToast(ourServerMessage.toString());
                } else if (lostImageIDs != null && lostImageIDs.size() > 0) {
                    View view = LayoutInflater.from(mView.getContext()).inflate(R.layout
                            .dialog_lostimage, null);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < lostImageIDs.size(); i ++) {
                        if (i == lostImageIDs.size() - 1) {
                            sb.append(lostImageIDs.get(i));
                        } else {
                            sb.append(lostImageIDs.get(i)+";");
                        }
                    }

                    // The dialog's only button has an empty handler, so pressing it just closes
                    // the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mView.getContext());
                    builder.setTitle(ResourceUtils.getString2(R.string.activity262));
                    TextView tv_lostimage_info = (TextView) view.findViewById(R.id
                            .tv_lostimage_info);
                    tv_lostimage_info.setText(sb.toString());
                    builder.setView(view);
                    builder.setPositiveButton(ResourceUtils.getString2(R.string.activity263), new DialogInterface.OnClickListener
                            ()


                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })

                    ;
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    mView.showToast(ResourceUtils.getString2(R.string.activity66));
                }
            } else {
                mView.showToast(ResourceUtils.getString2(R.string.activity67));
            }
            ArrayList<AllSaveQuestionAnswer> no_success = new ArrayList<>();
            // Each fully uploaded answer is then submitted. Each submit runs on its own and
            // reloads the list when it succeeds.
            for (int i = 0; i < success.size(); i++) {
                //任务提交成功
                submitAnswer(success.get(i));
            }

            // This reload runs at once, before the submits respond, so answers still on disk stay
            // listed until their submit deletes them.
            loadSavedAnswers();

        }

        @Override
        public void onProgress(int progress, int max) {
            // super.onProgress runs first, and then the view's count is updated with the same
            // progress and max.
            super.onProgress(progress, max);
            mView.updateCount(progress, max);

        }
    }
}
