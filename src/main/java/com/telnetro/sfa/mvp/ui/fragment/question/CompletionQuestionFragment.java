/*
 * Shows a fill-in-the-blank question page inside the host QuestionActivity's pager and edits one
 * answer string in an EditText. Setup waits: setUserVisibleHint and onActivityCreated each call
 * tryLazyLoad, and lazyLoad runs once the page is visible and its view exists. lazyLoad reads the
 * question by index from the serialized task and restores any saved answer. Depending on the
 * question, the text comes from typing, from a slider scaled between the question's min and max
 * values, or from a date picker opened on focus. Navigation calls from the presenter are passed on
 * to the activity, and saveAnswer hands the field to the presenter for validation and storage.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.contract2.QuestionNavContract;
import com.telnetro.sfa.mvp.question.presenter.AnswerInputPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.DecimalUtils;

import java.util.Calendar;

/**
 * Implements View2 so the AnswerInputPresenter can drive navigation through the four methods at
 * the end, each of which calls the host activity.
 */
public class CompletionQuestionFragment extends BaseMVPCompatFragment<AnswerInputPresenter>
        implements QuestionNavContract.View2 {


    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.secondTaskEdit)
    EditText secondTaskEdit;
    @BindView(R.id.minZhi)
    TextView minZhi;
    @BindView(R.id.seekbar_self)
    SeekBar seekbarSelf;
    @BindView(R.id.maxZhi)
    TextView maxZhi;
    @BindView(R.id.seekBarLayout)
    RelativeLayout seekBarLayout;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;

    /**
     * Range used by the slider; each value stays 0 when the question's matching value is an empty
     * string.
     */
    float minValue = 0, maxValue = 0;
    /**
     * Replaced in lazyLoad and onActivityCreated with the list the activity returns from
     * updateAnwser; entries are looked up by questionIndex.
     */
    AllSaveQuestionAnswer answers = new AllSaveQuestionAnswer();
    QuestionTaskBean taskBean;
    Question question;
    Boolean preView;
    /**
     * Created each time the date field gains focus, before the dialog is shown, so dateSetListener
     * finds it set when a date is picked.
     */
    Calendar calendar;

    /**
     * Position of this question both in the task's question list and in the saved answer list.
     */
    private int questionIndex;

    // 标记是否尚未完成懒加载
    private boolean initPending = true;
    // 标记Fragment是否对用户可见
    private boolean userVisible = false;

    @Override
    public boolean getUserVisibleHint() {

        return super.getUserVisibleHint();
    }

    @Override
    public void lazyLoad(Bundle bundle) {

        // Arguments come from newInstance; the keys read here must match the ones written there.
        Bundle bundle1 = getArguments();
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        preView = bundle1.getBoolean("isPreView");
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        questionIndex = bundle1.getInt("questionnum");
        taskBean = (QuestionTaskBean) bundle1.getSerializable("questionTaskBean");
        question = taskBean.getTask().getQuestion().get(questionIndex);

        //根据输入类型设置提示语
        if ("10".equals(question.getInputNum())) {
            secondTaskEdit.setHint(ResourceUtils.getString2(R.string.year_month_day));
        } else if ("11".equals(question.getInputNum())) {
            secondTaskEdit.setHint(ResourceUtils.getString2(R.string.year_month));
        } else if ("12".equals(question.getInputNum())) {
            secondTaskEdit.setHint(ResourceUtils.getString2(R.string.month_day));
        } else if("3".equals(question.getInputNum())){
            secondTaskEdit.setHint(ResourceUtils.getString2(R.string.mailbox));
        } else {
            secondTaskEdit.setHint(ResourceUtils.getString2(R.string.input));
        }

        // In preview mode both inputs are disabled, so a saved answer is shown read-only.
        if (preView){
            secondTaskEdit.setEnabled(false);
            seekbarSelf.setEnabled(false);
        }
        // Only an index that already has a stored entry is filled; a shorter list means this
        // question has no saved answer yet.
        if (answers.getAnswers().size() > questionIndex) {
            //答案赋值
                secondTaskEdit.setText(answers.getAnswers().get(questionIndex).getAnswer());//设置编辑框已有答案
        }
        // Slider mode: the text field is disabled so the value can only come from the slider, and
        // the two labels show the question's bounds.
        if ("1".equals(question.getFillMode())) {//如果fillMode是1，表示可拖拽
            seekBarLayout.setVisibility(View.VISIBLE);
            secondTaskEdit.setEnabled(false);
            if (question != null && !"".equals(question.getMaxValue())) {
                maxZhi.setText(question.getMaxValue());
                maxValue = Float.valueOf(question.getMaxValue());
            } else {
                maxZhi.setText("0");
            }
            if (question != null && !"".equals(question.getMinValue())) {
                minZhi.setText(question.getMinValue());
                minValue = Float.valueOf(question.getMinValue());
            } else {
                minZhi.setText("0");
            }

            seekbarSelf
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                            // Maps progress linearly onto the range in hundredths of its width;
                            // for example min 10, max 20 and progress 50 give 50 × (10 / 100) + 10
                            // = 15.
                            float value = (seekbarSelf.getProgress() * ((maxValue - minValue) / 100f)) + (minValue - 0f);
                            //对选中的值进行四舍五入保留小数位数
                            String format = "%." + DecimalUtils.countDecimalPlaces(question.getMaxValue()) + "f";
                            String str = String.format(format, value);
                            //将拖拽得到的值写入编辑框
                            secondTaskEdit
                                    .setText(str);
                        }
                    });
        }

        if (question.getInputNum() != null) {
            // These input codes switch the keyboard to the phone layout, which offers digits and a
            // few symbols.
            if ("1".equals(question.getInputNum()) || "90".equals(question.getInputNum()) ||
                    "91".equals(question.getInputNum()) ||
                    "92".equals(question.getInputNum())) {//设置只能输入数字
                secondTaskEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
        // The required marker is shown only when the must-answer value is "1"; its image is
        // swapped later by the text watcher and restoreAnswer.
        if (question.getMustAnswer().equals("1")) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }
        //日期类题目在编辑框获得焦点时弹出日期选择框
        if ("10".equals(question.getInputNum()) || "11".equals(question.getInputNum()) || "12".equals(question.getInputNum())) {
            secondTaskEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        calendar = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                        presenter.setQuestion(question);
                    }
                }
            });
        }
        //titleMedia不为空时加载题目图片，点击可查看大图
        if (!StringUtils.isEmpty(taskBean.getTask().getQuestion().get(questionIndex).getTitleMedia())) {
            // The media path is appended to the activity's static base URL; the same URL is passed
            // to ImageShowActivity under "imageuri" when the picture is tapped.
            final String url = QuestionActivity.webUrl
                    + taskBean.getTask().getQuestion().get(questionIndex).getTitleMedia();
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
        // Keeps the required marker in step with the field: empty text shows the answer image, and
        // any other text shows the unanswer image.
        secondTaskEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (secondTaskEdit.getText().toString().equals("")) {
                    ivAnswer.setImageResource(R.mipmap.answer);
                } else {
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                }
            }
        });

        // The title is parsed as HTML so markup in it is rendered rather than shown as tags.
        taskTitle.setText(Html.fromHtml("" + question.getTitle()));
        // Runs after the watcher is attached, so writing the saved answer here fires
        // afterTextChanged and updates the marker, which the earlier setText could not do because
        // it ran before the watcher was added.
        restoreAnswer();
    }

    /**
     * Refills the field only from a non-empty saved answer, and sets the marker to the unanswer
     * image only while the marker is visible.
     */
    private void restoreAnswer() {
        if (answers.getAnswers().size() > questionIndex) {
            if (!StringUtils.isEmpty(answers.getAnswers().get(questionIndex).getAnswer())) {
                secondTaskEdit.setText(answers.getAnswers().get(questionIndex).getAnswer());
            //答案赋值
                if (ivAnswer.getVisibility() == View.VISIBLE) {
                    ivAnswer.setImageResource(R.mipmap.unanswer);//将状态修改为以选择或输入答案
                }
            }
        }
    }

    /**
     * Packs the task, preview flag and question index into the arguments that lazyLoad and
     * onActivityCreated read back under the same keys.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreView, int questionnum) {
        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", questionTaskBean);
        args.putBoolean("isPreView", isPreView);
        args.putInt("questionnum", questionnum);
        CompletionQuestionFragment fragment = new CompletionQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tryLazyLoad runs first; the fields are then read again here so they are set even while
        // lazyLoad is still waiting for the page to become visible, for example when saveAnswer is
        // called on a page never shown.
        tryLazyLoad(userVisible);
        Bundle bundle1 = getArguments();
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        preView = bundle1.getBoolean("isPreView");
        answers = ((QuestionActivity) getActivity()).updateAnwser();
        questionIndex = bundle1.getInt("questionnum");
        taskBean = (QuestionTaskBean) bundle1.getSerializable("questionTaskBean");
        question = taskBean.getTask().getQuestion().get(questionIndex);



    }

    /**
     * Runs lazyLoad at most once: it needs the page to be visible, the view to exist (viewCreated)
     * and initPending to be true, and it clears initPending afterwards. Whichever of
     * onActivityCreated and setUserVisibleHint meets the last condition triggers it.
     */
    private void tryLazyLoad(boolean userVisible) {
        if (userVisible && viewCreated && initPending) {
            lazyLoad(null);
            // 初始化完成
            initPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("visible", viewCreated + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);
        // Stored so a later onActivityCreated can use the visibility reported before the view
        // existed.
        userVisible = isVisibleToUser;
        tryLazyLoad(userVisible);
    }

    @Override
    public void afterInit(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_completion_question;
    }

    @Override
    protected void initInjector() {
        // Injects this fragment's dependencies, including the presenter used by saveAnswer and by
        // the date field.
        buildComponent().inject(this);
    }

    /**
     * Writes only while the field holds focus, so a date picked after focus has moved elsewhere is
     * dropped; a null field is ignored.
     */
    public void fillInput(String value) {
        if (secondTaskEdit != null && secondTaskEdit.isFocused()) {
            secondTaskEdit.setText(value);
        }
    }

    /**
     * Builds the text from the picked values; the month is zero-based, so it is shifted by one,
     * and month index 2 is written as 3. Code 10 gives year/month/day, 11 gives year/month, 12
     * gives month/day, and any other code falls back to year/month/day.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // 更新EditText控件日期
            String value = null;
            if ("10".equals(question.getInputNum())) {
                value = year + "/" + (month + 1) + "/" + dayOfMonth;
            } else if ("11".equals(question.getInputNum())) {
                value = year + "/" + (month + 1);
            } else if ("12".equals(question.getInputNum())) {
                value = (month + 1) + "/" + dayOfMonth;
            } else {
                value = year + "/" + (month + 1) + "/" + dayOfMonth;
            }
            fillInput(value);

        }
    };

    /**
     * setNextEnabled calls the activity's setEndTask, and setPrevEnabled calls its setMustAnswer.
     */
    @Override
    public void refreshNav() {
        ((QuestionActivity) getActivity()).showNextQuestion();
    }

    @Override
    public void setNextEnabled(boolean enable) {
        ((QuestionActivity) getActivity()).setEndTask(enable);
    }

    @Override
    public void setStep(int cur) {
        ((QuestionActivity) getActivity()).setViewPager(cur);
    }

    @Override
    public void setPrevEnabled(boolean enable) {
        ((QuestionActivity) getActivity()).setMustAnswer(enable);
    }

    /**
     * The presenter receives the answer list, the field, the question, its index and the target
     * position cur, and does the validation and storage.
     */
    public void saveAnswer(int cur) {
        presenter.validateAndSaveInput(answers, secondTaskEdit,question,questionIndex,cur);
    }
}
