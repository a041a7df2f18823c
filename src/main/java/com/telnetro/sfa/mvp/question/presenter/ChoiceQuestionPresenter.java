/*
 * Builds the radio-button list for a single-choice question and stores the chosen option in the
 * shared answer list. showOptions splits the backtick-separated option texts and, when the counts
 * match, the option image names. It gives each button its option index as its id and adds an
 * optional "other" button one past the last index. saveChoiceAnswer repeats the same split so
 * checkedId can be compared with options.length, then appends or updates the answer at index
 * answerSize. A plain option stores its index as text, "other" stores the view's typed value, and
 * -1 means nothing is chosen.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.RadioQuestionContract;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.widget.SimpleRadioButton;

public class ChoiceQuestionPresenter extends BasePresenter<RadioQuestionContract.View2>
        implements RadioQuestionContract.Presenter{
    private DataSourceProxy dataModel;

    public ChoiceQuestionPresenter(DataSourceProxy dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Options come from optionValue split on backtick; an empty value gives none. isViewOnly makes
     * the buttons non-clickable and must not be null, since it is unboxed.
     */
    public void showOptions(Question question, final Boolean isViewOnly) {
        String[] options = new String[0];
        if (!StringUtils.isEmpty(question.getOptionValue())) {
            options = question.getOptionValue().split("`");
        }
        String[] definationUrls = null;
        boolean hasImages = true;
         // Images are shown only when optionMedia is non-empty and splits into exactly as many
         // parts as there are options; a null optionMedia throws inside split and also results in
         // no images.
         try{
             definationUrls = question.getOptionMedia().split("`");
             if(StringUtils.isEmpty(question.getOptionMedia())||options.length!=definationUrls.length){
                 hasImages = false;
             }
         }catch (Exception e){
             hasImages = false;

         }

        for (int i = 0; i < options.length; ++i) {
            SimpleRadioButton rdoButton = (SimpleRadioButton) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_radiobutton, null);
            rdoButton.setText(options[i]);
            // The id is the option index: "A`B`C" gives ids 0, 1 and 2, which saveChoiceAnswer
            // later stores as the answer text.
            rdoButton.setId(i);

            if (isViewOnly) {
                rdoButton.setClickable(false);
            }
            if(hasImages){
                String url;
                LinearLayout linearLayout = new LinearLayout(AppUtils.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                ImageView imageView = new ImageView(AppUtils.getContext());
                // Each image is a fixed 500 by 300 pixel view placed under its button and loaded
                // from QuestionActivity.webUrl joined with the option's media name; a tap passes
                // that URL to setOptionText.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(500,300);
                imageView.setLayoutParams(layoutParams);
                final String url2 =  QuestionActivity.webUrl+definationUrls[i];
                url = url2;
                DisplayUtils.loadImage(AppUtils.getContext(), url, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(url2 != null) {
                            view.setOptionText(url2);
                        }
                    }
                });
                linearLayout.addView(rdoButton);
                linearLayout.addView(imageView);
                view.addOptionRow(linearLayout, i);
            }else {
                // Without images, the bare button goes to checkOptionAt.
                view.checkOptionAt(rdoButton, i);
            }
        }

        /**
         * add "other" choice
         */
        if (!StringUtils.isEmpty(question.getOtherText())&&!question.getOtherText().equals("0")) {
            // The "other" button's id equals options.length, one past the last option index, which
            // is how saveChoiceAnswer recognises it.
            SimpleRadioButton rdoButton = (SimpleRadioButton) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_radiobutton, null);
            rdoButton.setText(ResourceUtils.getString2(R.string.other_choice));
            rdoButton.setId(options.length);
            view.checkOption(rdoButton);

        }
    }


    /**
     * Appends when the list holds no more than answerSize entries and updates index answerSize
     * otherwise. For a mandatory question (mustAnswer "1"), any choice locks the options; no
     * choice (-1) appends an empty answer if needed, shows questionID and unlocks them. The view
     * always receives the whole saved answer list at the end.
     */
    @Override
    public void saveChoiceAnswer(AllSaveQuestionAnswer saveQuestionAnswer, Question question, int checkedId, int answerSize, int questionID) {
        String options[] = new String[0];

        if (!StringUtils.isEmpty(question.getOptionValue())) {
            // Same split as showOptions, so options.length is the id of the "other" button.
            options = question.getOptionValue().split("`");
        }

        // 必答题
        if (question.getMustAnswer().equals("1")) {
            // 选择的不是空选项
            if (checkedId != -1) {
                // 其他选项
                if (checkedId == options.length) {
                    // 选中选项
                    //1.有状态状态位
                    if (!StringUtils.isEmpty(question.getStatus())) {
                        // Status "2" treats "other" like a plain option and stores its index (3
                        // when there are three options), clearing otherAnswer. Any other status
                        // stores the typed text in otherAnswer with an empty answer.
                        if ("2".equals(question.getStatus())) {
                            String answerData = String.valueOf(checkedId);
                            if(saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                                saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswer(question.getId(), answerData, "1"));
                                refreshView();
                            }else{
                                saveQuestionAnswer.getAnswers().get(answerSize).setAnswer(answerData);
                                saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer("");
                                refreshView();
                            }
                        }
                        else {
                            String answerData = view.getSelectedValue();
                            if(saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                                saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", answerData, "1"));
                                refreshView();
                            }else {
                                saveQuestionAnswer.getAnswers().get(answerSize).setAnswer("");
                                saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer(answerData);
                                refreshView();
                            }

                        }
                    } else {
                        // Without a status, "other" also saves the typed text in otherAnswer.
                        String answerData = view.getSelectedValue();
                        if(saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                            saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", answerData, "1"));
                            refreshView();
                        }else{
                            saveQuestionAnswer.getAnswers().get(answerSize).setAnswer("");
                            saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer(answerData);
                            refreshView();
                        }
                    }
                }
                // 普通选项
                else {
                    // A plain option stores its index as text (checkedId 1 saves "1") and clears
                    // any earlier "other" text.
                    String answerData = String.valueOf(checkedId);
                    if(saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                        saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswer(question.getId(), answerData, "1"));
                        refreshView();
                    }else{
                        saveQuestionAnswer.getAnswers().get(answerSize).setAnswer(answerData);
                        saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer("");
                        refreshView();
                    }
                }
                view.setOptionsEnabled(false);
            } else {// 选择了空选项
                if(saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                    saveQuestionAnswer.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
                }
                view.setQuestionNo(questionID);
                 view.setOptionsEnabled(true);
            }
        }
        // 选做题
        else {
            // Optional question: the same three cases, but the options are never locked or
            // unlocked here.
            if (saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                // 选择的不是空选项
                if (checkedId != -1) {
                    // 其他选项
                    if (checkedId == options.length) {
                        String answerData = view.getSelectedValue();
                        // A new "other" answer is built with newAnswerWithImage and carries the
                        // typed value.
                        saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswerWithImage(question.getId(), "", "", answerData));
                    }
                    // 普通选项
                    else {
                        String answerData = String.valueOf(checkedId);
                        saveQuestionAnswer.getAnswers().add(AnswerUtils.newAnswer(question.getId(), answerData, "1"));
                    }
                }
                // 空选项
                else {
                    saveQuestionAnswer.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
                }
                refreshView();
            } else {
                // 选择的不是空选项
                if (checkedId != -1) {
                    // 其他选项
                    if (checkedId == options.length) {
                        String answerData = view.getSelectedValue();
                        saveQuestionAnswer.getAnswers().get(answerSize).setAnswer("");
                        saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer(answerData);

                    }
                    // 普通选项
                    else {
                        String answerData = String.valueOf(checkedId);
                        saveQuestionAnswer.getAnswers().get(answerSize).setAnswer(answerData);
                        saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer("");

                    }
                }
                // 空选项
                else {
                    // Clearing both fields marks the optional question as unanswered.
                    saveQuestionAnswer.getAnswers().get(answerSize).setAnswer("");
                    saveQuestionAnswer.getAnswers().get(answerSize).setOtherAnswer("");

                }
                refreshView();

            }
        }
        view.showSavedAnswer(saveQuestionAnswer);
    }


    /**
     * Clears the radio selection in the view after each save.
     */
    private void refreshView() {
        view.clearSelection();
    }
}
