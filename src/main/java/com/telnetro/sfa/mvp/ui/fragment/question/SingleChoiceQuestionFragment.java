/*
 * Shows one single-choice question of a task inside QuestionActivity's pager and acts as the view
 * side of RadioQuestionContract for ChoiceQuestionPresenter. Loading is lazy and gated the same
 * way as in the paging question: the visibility hint and onActivityCreated both go through
 * loadIfVisible. lazyLoad reads the arguments, takes the activity's shared answer object, has the
 * presenter add option views to the radio group, then restores any saved choice. A marker icon
 * follows the group's checked state, an optional free-text field holds an "other" answer, and
 * saveQuestionAnswer hands the checked button id to the presenter.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telnetro.sfa.mvp.contract2.RadioQuestionContract;
import com.telnetro.sfa.mvp.question.presenter.ChoiceQuestionPresenter;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.widget.SimpleRadioButton;
import com.telnetro.sfa.widget.SimpleRadioGroup;

public class SingleChoiceQuestionFragment extends BaseMVPCompatFragment<ChoiceQuestionPresenter>
        implements RadioQuestionContract.View2 {

    @BindView(R.id.taskTitle)
    TextView taskTitle;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.fiveTaskRadioGroup)
    SimpleRadioGroup fiveTaskRadioGroup;
    @BindView(R.id.otherAnswer)
    EditText otherAnswer;
    @BindView(R.id.taskPhoto)
    ImageView taskPhoto;
    /**
     * Filled from the arguments in both onActivityCreated and lazyLoad; isPreview is boxed and
     * stays null until then.
     */
    int questionNum;
    Question question;
    QuestionTaskBean questionTaskBean;
    AllSaveQuestionAnswer answerSave = new AllSaveQuestionAnswer();
    Boolean isPreview;

    /**
     * Uses the same argument keys that lazyLoad and onActivityCreated read back.
     */
    public static Fragment newInstance(QuestionTaskBean questionTaskBean, boolean isPreview, int questionnum) {
        Bundle args = new Bundle();
        args.putSerializable("questionTaskBean", questionTaskBean);
        args.putBoolean("isPreView", isPreview);
        args.putInt("questionnum", questionnum);
        Fragment fragment = new SingleChoiceQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        answerSave = ((QuestionActivity) getActivity()).updateAnwser();
        isPreview = arg.getBoolean("isPreView");
        questionTaskBean = (QuestionTaskBean) arg.getSerializable("questionTaskBean");
        questionNum = arg.getInt("questionnum");
        question = questionTaskBean.getTask().getQuestion().get(questionNum);
        // equals is called on getMustAnswer, so that value must not be null; "1" shows the
        // required-answer marker.
        if (question.getMustAnswer().equals("1")) {
            ivAnswer.setVisibility(View.VISIBLE);
        } else {
            ivAnswer.setVisibility(View.GONE);
        }
        // Appending "" turns a null title into the text "null" instead of failing; the title is
        // parsed as HTML.
        taskTitle.setText(Html.fromHtml(question.getTitle() + ""));
        presenter.showOptions(question, isPreview);
        // Recomputes the marker on each change by scanning every group child. A child is either a
        // SimpleRadioButton or a LinearLayout whose first child is one. With no button checked the
        // marker shows R.mipmap.answer; with any button checked it shows R.mipmap.unanswer.
        fiveTaskRadioGroup.setOnCheckedChangeListener(new SimpleRadioGroup.OnCheckedIdChangeListener() {
            @Override
            public void onCheckedIdChanged(SimpleRadioGroup group, int checkedId) {
                boolean f = true;
                for (int i = 0; i < fiveTaskRadioGroup.getChildCount(); i++) {
                    if (fiveTaskRadioGroup.getChildAt(i) instanceof SimpleRadioButton) {
                        SimpleRadioButton simpleRadioButton = (SimpleRadioButton) fiveTaskRadioGroup.getChildAt(i);
                        if (simpleRadioButton.isChecked()) {
                            f = false;
                            break;
                        }
                    } else {
                        // Any child that is not a button is cast to LinearLayout with the button
                        // first; another layout would fail the cast.
                        LinearLayout linearLayout = (LinearLayout) fiveTaskRadioGroup.getChildAt(i);
                        SimpleRadioButton simpleRadioButton = (SimpleRadioButton) linearLayout.getChildAt(0);
                        if (simpleRadioButton.isChecked()) {
                            f = false;
                            break;
                        }
                    }
                }
                if (f) {
                    ivAnswer.setImageResource(R.mipmap.answer);
                } else {
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                }
            }
        });
        // Runs after showOptions, so the option buttons already exist to be checked.
        restoreAnswer();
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

    /**
     * Acts only when the saved answer list reaches index questionNum. A non-empty other answer
     * takes priority: the group's last child, which must be the button added by checkOption, is
     * checked and the text restored. Otherwise the saved answer is parsed as an int and matched
     * against button ids; for example, "3" checks the button whose id is 3. A non-numeric value
     * makes parseInt throw.
     */
    private void restoreAnswer() {
        if (answerSave.getAnswers().size() > questionNum) {
            if (!answerSave.getAnswers().get(questionNum).getOtherAnswer().equals("")) {

                ((SimpleRadioButton) fiveTaskRadioGroup.getChildAt(fiveTaskRadioGroup.getChildCount() - 1)).setChecked(true);
                otherAnswer.setText(answerSave.getAnswers().get(questionNum).getOtherAnswer());
            } else if (!answerSave.getAnswers().get(questionNum).getAnswer().equals("")) {
                for (int i = 0; i < fiveTaskRadioGroup.getChildCount(); i++) {
                    if (fiveTaskRadioGroup.getChildAt(i) instanceof SimpleRadioButton) {
                        SimpleRadioButton simpleRadioButton = (SimpleRadioButton) fiveTaskRadioGroup.getChildAt(i);
                        if (simpleRadioButton.getId() == Integer.parseInt(answerSave.getAnswers().get(questionNum).getAnswer())) {
                            simpleRadioButton.setChecked(true);
                            break;
                        }
                    } else {
                        LinearLayout linearLayout = (LinearLayout) fiveTaskRadioGroup.getChildAt(i);
                        SimpleRadioButton simpleRadioButton = (SimpleRadioButton) linearLayout.getChildAt(0);
                        if (simpleRadioButton.getId() == Integer.parseInt(answerSave.getAnswers().get(questionNum).getAnswer())) {
                            simpleRadioButton.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_singlechoicquestion;
    }

    @Override
    public void addOptionRow(LinearLayout linearLayout, int index) {
        // Inserts an option row at the given position in the group.
        fiveTaskRadioGroup.addView(linearLayout, index);
    }

    @Override
    public void checkOptionAt(SimpleRadioButton view, int index) {
        // Despite its name, this inserts the button at the given position and does not check it.
        fiveTaskRadioGroup.addView(view, index);
    }

    @Override
    public void checkOption(SimpleRadioButton view) {
        // Adds the option that goes with the free-text field: shows otherAnswer, limits it to
        // digits when the input number is "1", and appends the button last, where restoreAnswer
        // looks for it.
        otherAnswer.setVisibility(View.VISIBLE);
        if (question.getInputNum() != null && question.getInputNum().equals("1")) {
            otherAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        fiveTaskRadioGroup.addView(view);
    }

    @Override
    public void setOptionText(String imageUri) {
        ((QuestionActivity) getActivity()).goToImageShow(imageUri);
    }

    @Override
    public String getSelectedValue() {
        // Returns the trimmed free text; text containing an emoji is cleared from the field and
        // returned as "" with a toast.
        String text = otherAnswer.getText().toString().trim();
        if (StringUtils.containsEmoji(text)) {
            otherAnswer.setText("");
            text = "";
            showToast(ResourceUtils.getString2(R.string.text_include_emoji));
        }
        return text;
    }


    @Override
    public void showSavedAnswer(AllSaveQuestionAnswer answer) {
        ((QuestionActivity) getActivity()).notifyData(answer);
    }

    @Override
    public void clearSelection() {
        ((QuestionActivity) getActivity()).showNextQuestion();
    }

    @Override
    public void lazyInit(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void setOptionsEnabled(boolean enabled) {
        ((QuestionActivity) getActivity()).setEndTask(enabled);
    }

    @Override
    public void setQuestionNo(int questionNum) {
        ((QuestionActivity) getActivity()).setViewPager(questionNum);
    }


    public void saveQuestionAnswer(int num) {
        // The checked button id is the same view id that restoreAnswer matches saved answers
        // against.
        int choiceid = fiveTaskRadioGroup.getCheckedRadioButtonId();
        presenter.saveChoiceAnswer(answerSave, question, choiceid, questionNum, num);
    }


    /**
     * firstLoad lets lazyLoad run only once; userVisible keeps the latest hint for
     * onActivityCreated.
     */
    private boolean firstLoad = true;
    private boolean userVisible = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad reads the arguments itself, so calling it before the reads below is harmless.
        loadIfVisible(userVisible);
        Bundle arg = getArguments();
        isPreview = arg.getBoolean("isPreView");
        QuestionActivity activity = (QuestionActivity) getActivity();
        answerSave = activity.updateAnwser();
        questionTaskBean = (QuestionTaskBean) arg.getSerializable("questionTaskBean");
        questionNum = arg.getInt("questionnum");
        question = questionTaskBean.getTask().getQuestion().get(questionNum);
    }

    private void loadIfVisible(boolean visible) {
        // All three conditions must hold, and clearing firstLoad stops later visibility changes
        // from rebuilding the options.
        if (visible && viewCreated && firstLoad) {
            lazyLoad(null);
            firstLoad = false;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.e("visible", "" + viewCreated);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("visible", viewCreated + "&" + isVisibleToUser);

        // The hint can arrive before the view exists, so it is stored for onActivityCreated to act
        // on.
        userVisible = isVisibleToUser;
        loadIfVisible(userVisible);
    }


}
