/*
 * Shows one paged question of a question task inside QuestionActivity's pager and acts as the view
 * side of PagingQuestionContract for PagingQuestionPresenter. Setup is lazy: setUserVisibleHint
 * and onActivityCreated both call loadIfVisible, which runs lazyLoad once the page is visible and
 * its view exists. lazyLoad reads the arguments packed by newInstance, takes the shared answer
 * object from the activity and asks the presenter to build the page. The presenter then calls back
 * into this fragment to append views to the page layout, to record views and keys that it later
 * reads back through getAnswerMap and getAnswerKeys, and to start camera, gallery and image
 * screens whose results come back through onActivityResult. Saving, paging and finishing are
 * passed on to QuestionActivity.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.PagingQuestionBean;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.PagingQuestionContract;
import com.telnetro.sfa.mvp.question.presenter.PagingQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.ImagesShow;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagingQuestionFragment extends BaseMVPCompatFragment<PagingQuestionPresenter> implements PagingQuestionContract.View2 {
    /**
     * Per-key checked state, written by setAnswerChecked and read by hasAnswer.
     */
    Map<String, Boolean> checkedMap = new HashMap<String, Boolean>();
    /**
     * Views the presenter registers through bindPageView under its own keys, handed back unchanged
     * by getAnswerMap.
     */
    Map<String, Object> viewMap = new HashMap<String, Object>();
    /**
     * Keys appended by clearAnswer and returned by getAnswerKeys; nothing checks for a key already
     * present, so a key can appear more than once.
     */
    List<String> idList = new ArrayList<String>();
    Map<String, Boolean> flagMap = new HashMap<String, Boolean>();

    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.fenyeLayoutPinlei)
    LinearLayout fenyeLayoutPinlei;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    /**
     * Filled from the arguments in both onActivityCreated and lazyLoad; questionNum indexes the
     * task's question list.
     */
    QuestionTaskBean questionTaskBean;
    int questionNum;

    private boolean isPreview;
    private Question question;


    /**
     * firstLoad lets lazyLoad run only once; userVisible keeps the latest visibility hint so
     * onActivityCreated can still load a page that became visible before its activity was created.
     */
    private boolean firstLoad = true;
    private boolean userVisible = false;

    /**
     * Starts as an empty placeholder and is replaced by the object QuestionActivity.updateAnwser
     * returns; the presenter reads and fills it, and validatePagingQuestion submits it.
     */
    AllSaveQuestionAnswer answerSave = new AllSaveQuestionAnswer();
    /**
     * Passed to the picker as its preselection and, after request code 25, to the presenter;
     * removeAnswer clears it before each gallery opening, so the picker starts with nothing
     * selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Packs the task, the preview flag and the question index under the keys that lazyLoad and
     * onActivityCreated read back; the task travels as a Serializable.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreview, int questionnum) {
        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", questionTaskBean);
        args.putBoolean("isPreView", isPreview);
        args.putInt("questionnum", questionnum);
        Fragment fragment = new PagingQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Makes the page layout focusable, including in touch mode.
     */
    @Override
    public void refreshPaging() {
        fenyeLayoutPinlei.setFocusable(true);
        fenyeLayoutPinlei.setFocusableInTouchMode(true);
    }

    /**
     * Appends each view the presenter builds to the page layout, in call order.
     */
    @Override
    public void showPageView(View view) {
        fenyeLayoutPinlei.addView(view);
    }

    /**
     * Opens ImagesShow for question qid's saved image under request code 10, whose result
     * onActivityResult passes to the presenter; when the saved answer has no image, nothing is
     * started.
     */
    @Override
    public void saveAnswerFor(String qid, SaveQuestionAnswer question) {
        Intent intent = new Intent(getActivity(), ImagesShow.class);
        if (!StringUtils.isEmpty(question.getImage())) {
            String stringExtra = question.getImage();
            intent.putExtra("image", stringExtra);
            intent.putExtra("qidPinlei", qid);
            LenzLogger.debug("image=" + stringExtra);
            LenzLogger.debug("qidPinlei=" + qid);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Despite its name, goes straight to the presenter's openCamera with this question's id and
     * its fuzzy and oblique check settings, with neither the dialog nor the free-space check that
     * submitPagingQuestion uses.
     */
    @Override
    public void showPagingQuestion(PagingQuestionBean pagingQuestion) {
        presenter.openCamera(answerSave, questionTaskBean, pagingQuestion.getId(), pagingQuestion.getCheckFuzzy(), pagingQuestion.getCheckOblique());
    }

    /**
     * Offers two actions: the positive button opens the camera through the presenter, the negative
     * one shows this question's large image. Both need FileUtils.getExternalAvailableMb to report
     * more than 50; otherwise a memory toast is shown instead.
     */
    @Override
    public void submitPagingQuestion(final PagingQuestionBean pagingQuestion) {
        new AlertDialog.Builder(getActivity()).setMessage(ResourceUtils.getString2(R.string.activity70))
                .setPositiveButton(ResourceUtils.getString2(R.string.activity71), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (FileUtils.getExternalAvailableMb() > 50) {
                            long time = new Date().getTime();
                            time = time / 1000;
                            presenter.openCamera(answerSave, questionTaskBean, pagingQuestion.getId(), pagingQuestion.getCheckFuzzy(), pagingQuestion.getCheckOblique());
                        } else {
                            showToast(ResourceUtils.getString2(R.string.memory_msg));
                        }
                    }
                }).setNegativeButton(ResourceUtils.getString2(R.string.activity72), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FileUtils.getExternalAvailableMb() > 50) {
                    presenter.showLargeImage(pagingQuestion.getId());
                } else {
                    showToast(ResourceUtils.getString2(R.string.memory_msg));
                }
            }
        }).show();
    }

    /**
     * Lets the presenter start activities through the fragment, so their results arrive in this
     * fragment's onActivityResult.
     */
    @Override
    public void startPageForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens ImageShowActivity on the given path; no result is expected.
     */
    @Override
    public void showPageTitle(String path) {
        Intent intent = new Intent(getActivity(), ImageShowActivity.class);
        intent.putExtra("imageuri", path);
        startActivity(intent);
    }

    /**
     * Opens the image-only gallery picker with in-picker camera, crop and compression turned off;
     * the choice comes back as request code 25.
     */
    @Override
    public void removeAnswer(String questionId) {
        selectedMedia.clear();
        PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .setOutputCameraPath("")
                .theme(R.style.picture_default_style)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .forResult(25);
    }

    /**
     * Moves the activity's pager to page num; like the other activity calls here, it casts
     * getActivity to QuestionActivity, which fails under any other host.
     */
    @Override
    public void setPageNumber(int num) {
        ((QuestionActivity) getActivity()).setViewPager(num);
    }

    /**
     * Asks the activity to show the next question; no answer data is cleared here.
     */
    @Override
    public void clearAnswers() {
        ((QuestionActivity) getActivity()).showNextQuestion();
    }


    /**
     * The dialog cannot be dismissed with back or an outside tap. Confirming submits answerSave
     * through the activity before finishing that activity.
     */
    @Override
    public void validatePagingQuestion(PagingQuestionBean pagingQuestion) {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.alertTitle))
                .setMessage(getString(R.string.activity95))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((QuestionActivity) getActivity()).submit(answerSave);
                        getActivity().finish();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Opens a date picker set to today and, once a date is set, writes it into editText in a
     * format chosen by the question's input number string.
     */
    @Override
    public void bindAnswerInput(final PagingQuestionBean pagingQuestion, final EditText editText) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String ddate = "";
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, dayOfMonth);
                        // Calendar months are zero-based, hence month + 1. "10" gives
                        // year/month/day, "11" year/month and "12" month/day; any other value
                        // falls back to year/month/day. For example, month 0 and day 9 under "12"
                        // yield "1/9".
                        if ("10".equals(pagingQuestion.getInputNum())) {
                            ddate = year + "/" + (month + 1) + "/" + dayOfMonth;
                        } else if ("11".equals(pagingQuestion.getInputNum())) {
                            ddate = year + "/" + (month + 1);
                        } else if ("12".equals(pagingQuestion.getInputNum())) {
                            ddate = (month + 1) + "/" + dayOfMonth;
                        } else {
                            ddate = year + "/" + (month + 1) + "/" + dayOfMonth;
                        }
                        LenzLogger.debug("set is " + ddate);
                        // Text is written only while the field still has focus, so a date set
                        // after focus has moved elsewhere is dropped.
                        if (editText != null && editText.isFocused()) {
                            editText.setText(ddate);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public Map<String, Object> getAnswerMap() {
        return viewMap;
    }

    @Override
    public List<String> getAnswerKeys() {
        return idList;
    }

    /**
     * Left empty; page setup happens in lazyLoad.
     */
    @Override
    public void lazyInit(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public void bindPageView(String key, View view) {
        viewMap.put(key, view);
    }

    /**
     * Runs once per fragment through loadIfVisible. It repeats the argument reads from
     * onActivityCreated, so it works whichever of the two runs first, then has the presenter build
     * the page for question questionNum.
     */
    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        isPreview = arg.getBoolean("isPreView");
        QuestionActivity activity = (QuestionActivity) getActivity();
        answerSave = activity.updateAnwser();
        questionTaskBean = (QuestionTaskBean) arg.getSerializable("questionTaskBean");
        questionNum = arg.getInt("questionnum");
        // get throws IndexOutOfBoundsException when questionNum is not a valid index into the
        // task's question list.
        question = questionTaskBean.getTask().getQuestion().get(questionNum);
        presenter.showPage(isPreview, answerSave, questionNum, questionTaskBean);
        // When the question has title media, the image is loaded from QuestionActivity.webUrl
        // followed by that path, shown, and made tappable to open full size.
        if (!StringUtils.isEmpty(questionTaskBean.getTask().getQuestion().get(questionNum).getTitleMedia())) {
            final String url = QuestionActivity.webUrl + questionTaskBean.getTask().getQuestion().get(questionNum).getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), url, taskPhoto);
            taskPhoto.setVisibility(View.VISIBLE);
            taskPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                    intent.putExtra("imageuri", url);
                    ((QuestionActivity) getActivity()).startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_paging;
    }


    /**
     * Unboxes the stored Boolean, so the key must first be set through setAnswerChecked; a missing
     * key yields null and throws NullPointerException.
     */
    @Override
    public boolean hasAnswer(String key) {
        return checkedMap.get(key);
    }

    @Override
    public void setAnswerChecked(String key, boolean checked) {
        checkedMap.put(key, checked);
    }

    @Override
    public void setAnswerFlag(String key, boolean flag) {
        flagMap.put(key, flag);
    }

    /**
     * Despite its name, this appends the key to idList and removes nothing.
     */
    @Override
    public void clearAnswer(String key) {
        idList.add(key);
    }

    /**
     * Passes the flag on to the activity's setEndTask.
     */
    @Override
    public void setPagingEnabled(boolean enabled) {
        ((QuestionActivity) getActivity()).setEndTask(enabled);
    }

    /**
     * Called from outside this class: hands the shared answers, this question, its index and num
     * to the presenter's submitAnswer.
     */
    public void saveQuestionAnswer(int num) {
        presenter.submitAnswer(answerSave, question, questionNum, num);
    }

    /**
     * loadIfVisible runs before the argument reads; lazyLoad reads the arguments itself, and the
     * reads after it refresh the fields whether or not it ran.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadIfVisible(userVisible);
        Bundle arg = getArguments();
        isPreview = arg.getBoolean("isPreView");
        QuestionActivity activity = (QuestionActivity) getActivity();
        answerSave = activity.updateAnwser();
        questionTaskBean = (QuestionTaskBean) arg.getSerializable("questionTaskBean");
        questionNum = arg.getInt("questionnum");
        question = questionTaskBean.getTask().getQuestion().get(questionNum);
    }

    /**
     * All three conditions must hold. firstLoad is cleared after the call, so later visibility
     * changes do not rebuild the page.
     */
    private void loadIfVisible(boolean visible) {
        if (visible && viewCreated && firstLoad) {
            lazyLoad(null);
            firstLoad = false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stored under the FENYEID preference, empty when unset, and passed to the presenter with
        // every handled result.
        String fenyeId = PreferenceUtils.getString(AppUtils.getContext(), "FENYEID", "");
        switch (requestCode) {
            // Result from ImagesShow, started in saveAnswerFor; ignored when no data came back.
            case 10: // back from ImagesShow
                if (data != null) {
                    ((PagingQuestionPresenter) presenter).showSavedImage(questionTaskBean, fenyeId, data);
                }
                break;
            // Only this case refuses to continue without a stored id; a missing id or missing data
            // shows a toast instead.
            case 12:
                if (!StringUtils.isEmpty(fenyeId) && data != null) {
                    this.presenter.saveSelectedPhotos(questionTaskBean, fenyeId, data);
                } else {
                    showToast(getResources().getString(R.string.activity218));
                }
                break;
            // Picker result; selectedMedia is handed to the presenter together with the returned
            // data.
            case 25: // back from the picture selector
                if (data != null) {
                    ((PagingQuestionPresenter) presenter).saveCapturedPhotos(selectedMedia, questionTaskBean, fenyeId, data);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.e("visible", "" + viewCreated);

    }

    /**
     * The pager can deliver this before the view exists, so the hint is kept in userVisible and
     * the load can complete later from onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", "" + viewCreated + "&" + isVisibleToUser);

        userVisible = isVisibleToUser;
        loadIfVisible(userVisible);
    }
}
