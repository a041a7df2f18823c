/*
 * Builds the rows of a multiple-choice question and turns the checked rows back into a stored
 * answer. setCheckboxOptions splits the question's backtick-separated option values into one
 * CheckBox per option. When the media list has the same count, it wraps each box with an image in
 * a vertical LinearLayout, then adds one "other" row per backtick-separated other-text entry.
 * onCheckboxAnswerChanged walks a container of those rows by position, collects checked ids and
 * other text, enforces the maximum-choice limit, and writes comma-joined values into the answer
 * slot at checkedId. Both methods derive hasMedia the same way, so the row layout they assume
 * stays in step.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.telnetro.sfa.mvp.contract2.CheckboxListContract;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.AnswerUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckboxQuestionPresenter extends BasePresenter<CheckboxListContract.View2> implements CheckboxListContract.Presenter {

    public CheckboxQuestionPresenter(DataSourceProxy mediaStore) {
        this.mediaStore = mediaStore;
    }

    /**
     * Data source passed in by the constructor and kept for the presenter's lifetime.
     */
    private DataSourceProxy mediaStore;
    
    @Override
    public void setCheckboxOptions(Question question, boolean isDisplay) {
        String optionsString = question.getOptionValue();
        // Option "A`B`C" gives three rows whose positions 0, 1 and 2 become the box ids.
        // String.split drops trailing empty pieces, so "A`B``" gives only two.
        String[] options = optionsString.split("`");

        String optionMediasString = null;
        boolean hasMedia = true;
        String[] optionMedias = null;
        // A null media string throws in split; the catch turns that into plain rows without
        // images.
        try {
            optionMediasString = question.getOptionMedia();
            optionMedias = optionMediasString.split("`");
            // Media are used only when present and paired one-to-one with options. For example,
            // options "A`B`C" with media "a.jpg`b.jpg" compare 3 against 2, so hasMedia is false.
            hasMedia = !StringUtils.isEmpty(question.getOptionMedia()) && options.length == optionMedias.length ? true : false;
        } catch (Exception e) {
            hasMedia = false;
        }

        for (int i = 0; i < options.length; i++) {
            final CheckBox checkBox = (CheckBox) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_checkbox, null);
            // Final copy so the anonymous listener below can capture it.
            final boolean withMedia = hasMedia;

            checkBox.setText(options[i]);
            // The option index doubles as the view id, which onCheckboxAnswerChanged later reports
            // as the stored value.
            checkBox.setId(i);
            // In display mode the box cannot be clicked, but the listener is still attached.
            if (isDisplay) {
                checkBox.setClickable(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Every toggle reports its new state to the view, along with whether rows
                    // carry images.
                    mView.setCheckState(isChecked, withMedia);
                }
            });

            if (hasMedia) {
                LinearLayout ll = new LinearLayout(AppUtils.getContext());
                ll.setOrientation(LinearLayout.VERTICAL);
                
                ImageView imageView = new ImageView(AppUtils.getContext());
                // Fixed size handed to ViewGroup.LayoutParams, which measures in pixels.
                int width = 500;
                int height = 300;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                
                String baseUrl = QuestionActivity.webUrl;
                // The image address is webUrl followed directly by the media entry, with no
                // separator inserted.
                DisplayUtils.loadImage(AppUtils.getContext(),baseUrl+optionMedias[i], imageView);
                // Final copies of the array and index for the click listener.
                final String[] medias = optionMedias;
                final int position=i;
                
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image passes the base URL and this option's media entry to
                        // the view.
                        mView.setItemText(baseUrl, medias[position]);
                    }
                });

                // The checkbox goes in first because onCheckboxAnswerChanged reads child 0 of each
                // wrapper as the box.
                ll.addView(checkBox);
                ll.addView(imageView);
                mView.addRowAt(ll, i);

            } else {
                mView.bindCheckBox(checkBox, i);
            }

        }

        // Other rows appear only when the other-text field is non-empty and not "0". Any other
        // value is split on backticks, so "2" yields one row.
        if (!StringUtils.isEmpty(question.getOtherText())&&!question.getOtherText().equals("0")) {
            String otherText = question.getOtherText();
            String[] others = otherText.split("`");

            for (int i = 0; i < others.length; i++) {
                final View checkboxOther = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_checkboxother, null);
                final boolean withMedia = hasMedia;
                CheckBox checkBox = (CheckBox) checkboxOther.findViewById(R.id.checkBoxPlus);
                checkBox.setText(ResourceUtils.getString2(R.string.other_choice));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mView.setCheckState(isChecked, withMedia);
                    }
                });
                EditText others_text = (EditText) checkboxOther.findViewById(R.id.editTextPlus);
                // An input-number flag of "1" limits the other-text field to numeric entry.
                if (question.getInputNum() != null && question.getInputNum().equals("1")) {
                    others_text.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                mView.addItemView(checkboxOther);
            }
        }
    }

    /**
     * The container is read back by child position, and checkedId indexes result's answer list,
     * not a view id. Rows must be in the order setCheckboxOptions added them, because option text
     * is matched to options[i].
     */
    @Override
    public void onCheckboxAnswerChanged(AllSaveQuestionAnswer result, Question question, LinearLayout checkboxList, int checkedId, int questionIndex) {
        // Repeats the media test from setCheckboxOptions so each row is unwrapped the same way it
        // was built.
        boolean hasMedia = true;
        String optionsString = question.getOptionValue();
        String[] options = optionsString.split("`");
        String optionMediasString = null;
        String[] optionMedias = null;
        try {
            optionMediasString = question.getOptionMedia();
            optionMedias = optionMediasString.split("`");
            hasMedia = !StringUtils.isEmpty(question.getOptionMedia()) && options.length == optionMedias.length ? true : false;
        } catch (Exception e) {
            hasMedia = false;
        }
     
        List<String> texts = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        List<String> other  = new ArrayList<>();
        int num = checkboxList.getChildCount();
        EditText editText;
        boolean haveText = false;
        for (int i = 0; i < num; i++) {
        	View item;
           // With media, each row is a wrapper, and its first child is read as the row's box.
           if(hasMedia){
               LinearLayout  ll = ((LinearLayout) checkboxList.getChildAt(i));
               item = ll.getChildAt(0);
           }else{
               item = checkboxList.getChildAt(i);
           }
            // Plain CheckBox children are option rows; any other child is treated as an other row
            // and searched for its own box and text field.
            if(item instanceof CheckBox){
                if (((CheckBox) item).isChecked()) { 
                    // Option text is collected for every checked option. Ids are always
                    // collected.
                    if(options!=null&&options.length>0 && i < options.length){
                        // Options A, B and C with B and C checked give texts [B, C] and values [1,
                        // 2].
                        texts.add(options[i]);//把选中的选项的文字添加到texts
                    }
                    values.add(item.getId());//把选中的选项的id添加到values
                }
            }else{
                CheckBox ck = (CheckBox)item.findViewById(R.id.checkBoxPlus);
                editText = (EditText) item.findViewById(R.id.editTextPlus);
                if (ck.isChecked()) {
                    // Trimmed other text goes into both texts and other, so it counts toward the
                    // choice limit as well.
                    texts.add(editText.getText().toString().trim());//把editText的文字添加到texts中
                    other.add(editText.getText().toString().trim());
                    haveText = true;
                }
            }
        }
        
        // This applies when must-answer is not "0", the other-text flag is "2", and a checked
        // other row sits alongside at least one more entry. For example, A checked plus other text
        // "x" gives two texts and triggers the warning.
        if(!"0".equals(question.getMustAnswer())&&"2".equals(question.getOtherText())&&haveText&&!texts.isEmpty()&& texts.size()>1 ){
            mView.showToast(ResourceUtils.getString2(R.string.activity163));
            // A placeholder is appended only when the list is not yet longer than checkedId.
            if (result.getAnswers().size()<checkedId||result.getAnswers().size()==checkedId){
                result.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
            }
            mView.setItemCount(questionIndex);
            mView.setAllChecked(true);
        	
        }else if (question.getMustAnswer().equals("1")) {
            if(!texts.isEmpty()){
                int num_choice=0;//选项的数量
                // A max value of "0" means no practical limit (10000). A non-numeric value makes
                // parseInt throw out of this method.
                if(0!=Integer.parseInt(question.getMaxValue())){
                    num_choice=Integer.parseInt(question.getMaxValue());
                }else{
                    num_choice=10000;
                }
                // With max "2" and three checked entries, 3 > 2, so the view shows the limit
                // message and marks the question incomplete.
                if(texts.size()>num_choice){
                    mView.showToast(ResourceUtils.getString2(R.string.activity85) + question.getMaxValue() + ResourceUtils.getString2(R.string.activity86));
                    mView.setOptionsVisible(false);
                    mView.setItemCount(questionIndex);
                    mView.setAllChecked(true);
                }else{
                //把选中的选项的文字、值转成字符串
                StringBuffer texts_buffer = new StringBuffer();   
                // Joins with commas and no trailing separator: [B, C] becomes "B,C".
                for (int j = 0; j < texts.size(); j++) {
                    if (j == texts.size() - 1) {
                        texts_buffer.append(texts.get(j));
                    }else{
                        texts_buffer.append(texts.get(j)+",");
                    }
                }
                StringBuffer values_buffer = new StringBuffer();
                for (int j = 0; j < values.size(); j++) {
                    if (j == values.size() - 1) {
                        values_buffer.append(values.get(j));
                    }else{
                        values_buffer.append(values.get(j)+",");
                    }
                }
                StringBuffer others_buffer = new StringBuffer();
                for (int j = 0; j < other.size(); j++) {
                    if (j == other.size() - 1) {
                        others_buffer.append(other.get(j));
                    }else{
                        others_buffer.append(other.get(j)+",");
                    }
                }
               // The condition reduces to size > checkedId, meaning a slot already exists, so it
               // is overwritten in place.
               if (result.getAnswers().size()>=checkedId&&result.getAnswers().size()!=checkedId) {
                    result.getAnswers().get(checkedId).setAnswer(values_buffer.toString());                   
                    result.getAnswers().get(checkedId).setOtherAnswer(others_buffer.toString());
                    this.refreshView();
                } else {//没有初始化的加一个新的answer
                    // No slot exists yet, so a new answer carries the joined ids and other text.
                    result.getAnswers().add(AnswerUtils.newAnswerWithImage(question.getId(), values_buffer.toString(), "", others_buffer.toString()));
                    this.refreshView();
                }
                mView.setAllChecked(false);
                }
            }else{// 必答多选题 没有勾选也要添加一条空答案管住
                // A required question with nothing checked still gets an empty placeholder answer,
                // and the view is flagged incomplete.
                if (result.getAnswers().size()<checkedId||result.getAnswers().size()==checkedId) {
                    result.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
                }
                mView.setItemCount(questionIndex);
                mView.setAllChecked(true);
            }
        
    }else{//非必答多选题
        // Optional questions apply the same limit and joining, but an over-limit selection leaves
        // the stored answer untouched.
        if(!texts.isEmpty()){
            int num_choice=0;//选项的数量
            if (0 != Integer.parseInt(question.getMaxValue())) {
                num_choice = Integer.parseInt(question.getMaxValue());
            } else {
                num_choice = 10000;
            }
            if(texts.size()>num_choice){
                mView.showToast(ResourceUtils.getString2(R.string.activity85) + question.getMaxValue() + ResourceUtils.getString2(R.string.activity86));
                mView.setOptionsVisible(false);
                mView.setItemCount(questionIndex);
                mView.setAllChecked(true);
            }else{
            //把选中的选项的文字、值转成字符串
            StringBuffer texts_buffer = new StringBuffer();   
            for (int j = 0; j < texts.size(); j++) {
                if (j == texts.size() - 1){
                    texts_buffer.append(texts.get(j));
                }else{
                    texts_buffer.append(texts.get(j)+",");
                }
            }
            
            StringBuffer values_buffer = new StringBuffer();
            for (int j = 0; j < values.size(); j++) {
                if (j == values.size() - 1) {
                    values_buffer.append(values.get(j));
                }else{
                    values_buffer.append(values.get(j)+",");
                }
            }
            StringBuffer others_buffer = new StringBuffer();
            for (int j = 0; j < other.size(); j++) {
                if (j == other.size() - 1) {
                    others_buffer.append(other.get(j));
                }else{
                    others_buffer.append(other.get(j)+",");
                }
            }
          //把选择的答案加到答案模型里面
           if (result.getAnswers().size()>=checkedId&&result.getAnswers().size()!=checkedId) {
               result.getAnswers().get(checkedId).setAnswer(values_buffer.toString());
               result.getAnswers().get(checkedId).setOtherAnswer(others_buffer.toString());
               this.refreshView();
           }else{
               result.getAnswers().add(AnswerUtils.newAnswerWithImage(question.getId(), values_buffer.toString(),"", others_buffer.toString()));
               this.refreshView();
           }
           
            }
        }else{
            // Unchecking everything on an optional question clears the answer and the other text,
            // or appends an empty answer if none exists.
            if (result.getAnswers().size()>=checkedId&&result.getAnswers().size()!=checkedId) {
                result.getAnswers().get(checkedId).setAnswer("");
                result.getAnswers().get(checkedId).setOtherAnswer("");
                this.refreshView();
            }else{
                result.getAnswers().add(AnswerUtils.newAnswerWithImage(question.getId(), "",  "", ""));
                this.refreshView();
            }
         
        } 
    }
  }

    /**
     * After an answer is written, the view's check markers are reset.
     */
    private void refreshView() {

        mView.resetChecks();
    }
}
