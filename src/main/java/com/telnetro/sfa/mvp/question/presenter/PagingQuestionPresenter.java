/*
 * Drives a paged questionnaire screen: for one page it inflates a view per question, restores
 * saved answers into those views, collects what the user typed, chose or photographed into the
 * shared pageAnswers list, and stores that list into AllSaveQuestionAnswer when the page is
 * submitted. showPage must run before the other methods because it points pageAnswers at the
 * page's saved answers and binds each question's view under its id. The camera and picker result
 * methods and collectAnswers all write through putAnswer, keyed by question id. Photo file records
 * go through the DataSourceProxy so a saved image name can later be turned back into a file path
 * for the preview.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.bean.response.PagingQuestionBean;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.PagingQuestionContract;
import com.telnetro.sfa.mvp.ui.activity.question.MyCameraNewNew;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.widget.SimpleRadioButton;
import com.telnetro.sfa.widget.SimpleRadioGroup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagingQuestionPresenter extends BasePresenter<PagingQuestionContract.View2>
        implements PagingQuestionContract.Presenter {

    /**
     * Store for MediaTempSave records that tie a photo's file name to its full path and question;
     * the photo result methods write to it and the image previews query it by file name.
     */
    private DataSourceProxy mediaTempSaveDao;

    /**
     * Read once when the presenter is built, with the string "null" as the fallback, and later
     * passed to the camera screen as "mylocation"; a preference change after construction is not
     * seen here.
     */
    String locationDesc = PreferenceUtils.getString(AppUtils.getContext(), "myLocationDesc", "null");

    Question question = new Question();
    Map<String, Object> extras = new HashMap<String, Object>();
    // 当前页的答题信息
    ArrayList<SaveQuestionAnswer> pageAnswers = new ArrayList<SaveQuestionAnswer>();

    /**
     * Only the media store is injected; pageAnswers and the location text get their values from
     * field initializers, and pageAnswers is replaced on every showPage call.
     */
    public PagingQuestionPresenter(DataSourceProxy mediaTempSaveDao) {
        this.mediaTempSaveDao = mediaTempSaveDao;
    }

    /**
     * Renders page number position: picks that page's saved answers if they exist, makes them the
     * current pageAnswers, then renders each question of the page with its matching saved answer
     * so earlier input reappears.
     */
    @Override
    public void showPage(boolean isSubmit, AllSaveQuestionAnswer allSaveAnswer,
                         int position, QuestionTaskBean responseBean) {
        // The view is asked to refresh its paging before any of this page's question views are
        // added.
        mView.refreshPaging();
        ArrayList<SaveQuestionAnswer> saveAnswers = new ArrayList<SaveQuestionAnswer>();
        // True when no saved page exists at this index (size <= position), e.g. 2 saved pages and
        // position 2; the empty list is then kept, while position 1 would use the second saved
        // page's answers.
        if (allSaveAnswer.getAnswers().size() < position
                || allSaveAnswer.getAnswers().size() == position) {
        } else {
            saveAnswers = (ArrayList<SaveQuestionAnswer>) allSaveAnswer
                    .getAnswers().get(position).getPageAnswers();
        }
        final ArrayList<SaveQuestionAnswer> answers = saveAnswers;
        pageAnswers = answers;
        // position must be a valid index into the task's page list, otherwise get throws; a null
        // or empty question list renders nothing.
        List<PagingQuestionBean> list = responseBean.getTask()
                .getQuestion().get(position).getQuestion();
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                SaveQuestionAnswer saveQuestionAnswer = new SaveQuestionAnswer();
                // If several saved entries share the question id, the last one wins; with no match
                // the question gets a fresh SaveQuestionAnswer.
                for (int k = 0; k < answers.size(); k++) {
                    if (list.get(j).getId()
                            .equals(answers.get(k).getQId())) {
                        saveQuestionAnswer = answers.get(k);
                    }
                }
                // j + 1 gives 1-based numbering, so the first question title reads "1.".
                renderQuestion(isSubmit, saveQuestionAnswer, answers,
                        list.get(j), j + 1);
            }
        }
    }

    /**
     * Builds the intent for the custom camera screen from the answer set's ids, the given
     * thresholds and the task's own fuzzy and oblique values, and starts it with request code 12
     * so the view can route the result back.
     */
    public void openCamera(AllSaveQuestionAnswer allSaveAnswers, QuestionTaskBean mReponseBean,
                           String questionId, String fuzzyValve, String obliqueValve) {
        Intent intent = new Intent(AppUtils.getContext(), MyCameraNewNew.class);
        intent.putExtra("responsedId", allSaveAnswers.getResponseId());
        intent.putExtra("taskid", allSaveAnswers.getTaskId());
        intent.putExtra("subtaskid", allSaveAnswers.getSubTaskId());
        intent.putExtra("uploadNumMax", 1000);
        intent.putExtra("obliqueValve", obliqueValve);
        intent.putExtra("checkFuzzy", fuzzyValve);
        // The compression constant from getCompressLevel is sent as a string; e.g. a radio value
        // of "1" sends Constants.midcompress.
        intent.putExtra("picratio", "" + getCompressLevel(allSaveAnswers));// 图片压缩比例
        intent.putExtra("mylocation", locationDesc);
        intent.putExtra("threshold", mReponseBean.getTask().getFuzzyValve());
        intent.putExtra("checkOblique", mReponseBean.getTask()
                .getObliqueValve());
        // Passes the question's already saved image names so the camera knows existing photos; a
        // null or empty image string is sent as "", and if several entries match the last one's
        // value is the one left in the intent.
        if (pageAnswers != null) {
            for (int i = 0; i < pageAnswers.size(); i++) {
                if (pageAnswers.get(i).getQId().equals(questionId)) {
                    String images = pageAnswers.get(i).getImage();
                    if (StringUtils.isEmpty(images)) {
                        images = "";
                    }
                    intent.putExtra("image", images);
                }
            }
        }
        // The result for request code 12 comes back through the view, not through this presenter.
        mView.startPageForResult(intent, 12);
    }

    /**
     * Only forwards the path to the view's removeAnswer; nothing in pageAnswers changes here.
     */
    public void showLargeImage(String path) {
        mView.removeAnswer(path);
    }

    /**
     * Handles a PictureSelector result for an image question: records each picked photo in the
     * media store, adds their file names to the question's saved image string and shows the last
     * photo in the question's preview.
     */
    public void saveCapturedPhotos(List<LocalMedia> listPaths, QuestionTaskBean mReponseBean,
                                   String questionId, Intent data) {
        // The question's view must have been bound with bindPageView, otherwise the map lookup
        // returns null and this line throws; the lookup happens before the empty-result check.
        ImageView imageContentInfo = (ImageView) ((View) mView.getAnswerMap()
                .get(questionId))
                .findViewById(R.id.upload_photo);
        List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
        // An empty or missing result returns without touching the preview or pageAnswers.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // The preview always shows the last photo in the result list.
        DisplayUtils.loadImage(AppUtils.getContext(), photos.get(photos.size() - 1).getPath(),imageContentInfo);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).getPath();
            MediaTempSave mediaTemp = new MediaTempSave();
            mediaTemp.setTaskId(mReponseBean.getTask().getId());
            mediaTemp.setQuestionId(questionId);
            mediaTemp.setFilePath(path);
            // Takes the text after the last '/'; a path with no '/' gives lastIndexOf -1, so the
            // whole path is used.
            String filename = path.substring(path.lastIndexOf("/") + 1);
            mediaTemp.setFileName(filename);
            mediaTempSaveDao.saveMediaTempSave(mediaTemp);
            // Joins names with ';' and no trailing separator, e.g. photos a.jpg, b.jpg, c.jpg give
            // "a.jpg;b.jpg;c.jpg".
            if (i == photos.size() - 1) {
                sb.append(getFileName(filename));
            } else {
                sb.append(getFileName(filename) + ";");
            }
        }
        String images = "";
        // Finds the images already saved for this question; with several matching entries the last
        // one is used.
        if (pageAnswers != null) {
            for (int i = 0; i < pageAnswers.size(); i++) {
                if (pageAnswers.get(i).getQId().equals(questionId)) {
                    images = pageAnswers.get(i).getImage();
                }
            }
        }
        // The string given to putAnswer keeps any existing saved images and appends the names from
        // this result, for example "x.jpg;a.jpg;b.jpg".
        StringBuffer strAnswer = new StringBuffer();
        if (!StringUtils.isEmpty(images)) {
            strAnswer.append(images);
            strAnswer.append(";");
            strAnswer.append(sb);
        } else {
            strAnswer.append(sb);
        }
        DisplayUtils.loadImage(AppUtils.getContext(), photos.get(photos.size() - 1).getPath(),imageContentInfo);
        imageContentInfo.setVisibility(View.VISIBLE);
        // putAnswer replaces the question's entry, so the new entry keeps only the image string;
        // the answer and other-answer fields are set to "".
        putAnswer(questionId, "", "3", strAnswer.toString(), "");
    }

    /**
     * Applies the image list returned by the camera screen: the answer is stored under the
     * "qidPinlei" extra's id, while the preview updated is the one bound to questionId.
     */
    public void showSavedImage(QuestionTaskBean mReponseBean,
                               String questionId, Intent data) {
        // The result intent must carry extras, otherwise getExtras returns null and this throws.
        String imageNames = data.getExtras().getString("image");
        String questionPinleiId = data.getExtras().getString("qidPinlei");
        ImageView imageContentInfo = (ImageView) ((View) mView.getAnswerMap()
                .get(questionId))
                .findViewById(R.id.upload_photo);
        if (!StringUtils.isEmpty(imageNames)) {
            // Only the last name is looked up, e.g. "a.jpg;b.jpg" queries "b.jpg"; the media store
            // must return at least one record, or get(0) throws.
            String[] imageNameList = imageNames.split(";");
            putAnswer(questionPinleiId, "", "3", imageNames, "");
            List<MediaTempSave> mediaTemps = mediaTempSaveDao
                    .queryMediaTempSaves(imageNameList[imageNameList.length - 1]);
            String filePath = mediaTemps.get(0).getFilePath();
            DisplayUtils.loadImage(AppUtils.getContext(), filePath, imageContentInfo);
            imageContentInfo.setVisibility(View.VISIBLE);
        } else {
            // An empty list clears that question's image answer and hides the preview.
            putAnswer(questionPinleiId, "", "3", "", "");
            imageContentInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a list of paths chosen in the picker; unlike saveCapturedPhotos, the question's
     * image answer is reset first, so the new selection replaces earlier images instead of adding
     * to them.
     */
    public void saveSelectedPhotos(QuestionTaskBean mReponseBean,
                                   String questionId, Intent intent) {
        // The intent must hold "listPath"; without it the extra is null and the size call below
        // throws.
        final ArrayList<String> listPaths = intent
                .getStringArrayListExtra("listPath");
        LogUtils.debug("listPaths.size() PAGING= " + listPaths.size());
        ImageView imageContentInfo = (ImageView) ((View) mView.getAnswerMap()
                .get(questionId))
                .findViewById(R.id.upload_photo);
        ImageView imageIsAnswer = (ImageView) ((View) mView.getAnswerMap()
                .get(questionId))
                .findViewById(R.id.iv_answer);
        StringBuffer sb = new StringBuffer();
        // The marker is set to the empty-answer icon only if it is already visible, matching the
        // reset of the answer just below.
        if (imageIsAnswer.getVisibility() == View.VISIBLE) {
            imageIsAnswer.setImageResource(R.mipmap.answer);
        }
        // This reset writes an entry with an empty image string, which the loop below then finds.
        putAnswer(questionId, "", "3", "", "");
        imageContentInfo.setVisibility(View.GONE);

        if (listPaths.size() > 0) {
            for (int i = 0; i < listPaths.size(); i++) {
                String path = (String) listPaths.get(i);
                LogUtils.debug("listPaths PAGING= " + path);
                MediaTempSave mediaTemp = new MediaTempSave();
                mediaTemp.setTaskId(mReponseBean.getTask().getId());
                mediaTemp.setQuestionId(questionId);
                mediaTemp.setFilePath(path);
                String filename = path.substring(path.lastIndexOf("/") + 1);

                mediaTemp.setFileName(filename);
                mediaTempSaveDao.saveMediaTempSave(mediaTemp);

                // After the reset, the last entry matching this question is the one just written
                // with "", so only i decides the separator: paths /x/a.jpg and /x/b.jpg give
                // "a.jpg;b.jpg".
                String images = "";
                if (pageAnswers != null) {
                    for (int j = 0; j < pageAnswers.size(); j++) {
                        if (pageAnswers.get(j).getQId().equals(questionId)) {
                            images = pageAnswers.get(j).getImage();
                        }
                    }
                }
                if (StringUtils.isEmpty(images) && i <= 0) {
                    sb.append(getFileName(path));
                } else {
                    sb.append(";");
                    sb.append(getFileName(path));
                }

            }

            // The joined names replace the reset entry; an empty listPath leaves the answer
            // cleared and the preview hidden.
            putAnswer(questionId, "", "3", sb.toString(), "");
            if (imageIsAnswer != null) {
                imageIsAnswer.setImageResource(R.mipmap.unanswer);
            }
            imageContentInfo.setVisibility(View.VISIBLE);

            // The preview shows the last chosen path.
            DisplayUtils.loadImage(AppUtils.getContext(), listPaths.get(listPaths.size() - 1),imageContentInfo);
        }
    }

    /**
     * Submits the current page: with mustAnswer "3" the page is stored without checks; otherwise
     * widget values are collected first and the page is stored only when every key from the view
     * has an answer, else the view is sent to jumpIndex with paging enabled.
     */
    public void submitAnswer(AllSaveQuestionAnswer allSaveAnswer,
                             Question question, int position, int jumpIndex) {
        LogUtils.debug(question.getMustAnswer() + "====ssss");
        if ("3".equals(question.getMustAnswer())) {
            // With no saved page at position a new paged entry is appended at index size, which
            // equals position only when size == position; otherwise the page's entry at position
            // gets the current pageAnswers.
            if (allSaveAnswer.getAnswers().size() < position
                    || allSaveAnswer.getAnswers().size() == position) {
                allSaveAnswer
                        .getAnswers()
                        .add(AnswerUtils.newPagedAnswer(question.getId(), pageAnswers,
                                "9"));
            } else {
                allSaveAnswer.getAnswers().get(position)
                        .setPageAnswers(pageAnswers);
            }
            // After storing, the view's answers are cleared and paging is disabled.
            refresh();
            mView.setPagingEnabled(false);
        } else {
            // 自动检查是否都答完了
            collectAnswers(question.getQuestion());
            boolean flag = checkAllAnswered((List<SaveQuestionAnswer>) pageAnswers);
            if (flag) {
                if (allSaveAnswer.getAnswers().size() < position
                        || allSaveAnswer.getAnswers().size() == position) {
                    allSaveAnswer
                            .getAnswers()
                            .add(AnswerUtils.newPagedAnswer(question.getId(),
                                    pageAnswers, "9"));
                } else {
                    allSaveAnswer.getAnswers().get(position)
                            .setPageAnswers(pageAnswers);
                }
                refresh();
                mView.setPagingEnabled(false);
            } else {
                // The user stays on the page given by jumpIndex with paging enabled, and the page
                // is not stored.
                mView.setPageNumber(jumpIndex);
                mView.setPagingEnabled(true);
            }

        }
    }

    /**
     * 判断答案是否全部填写完
     */
    public boolean checkAllAnswered(List<SaveQuestionAnswer> answers) {
        // With no required keys from the view the page counts as complete; otherwise each key is
        // matched against the entries, and an entry counts when its answer or image is non-empty,
        // e.g. keys q1, q2 with only q1 answered give 1 < 2 and false.
        if (mView.getAnswerKeys() == null || mView.getAnswerKeys().size() <= 0) {
            return true;
        }
        int count = 0;
        for (int i = 0; i < mView.getAnswerKeys().size(); i++) {
            String qid = (String) mView.getAnswerKeys().get(i);
            for (int j = 0; j < answers.size(); j++) {
                if (answers.get(j).getQId().equals(qid)
                        && (!StringUtils.isEmpty(answers.get(j).getAnswer()) || (!StringUtils
                        .isEmpty(answers.get(j).getImage())))) {
                    count++;
                }
            }
        }
        // Complete only if the number of counted matches reaches the number of keys.
        if (count >= mView.getAnswerKeys().size()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the current widget state of each question on the page and writes non-empty values
     * through putAnswer; a field left empty writes nothing, so an entry saved earlier for that
     * question stays as it was.
     */
    private void collectAnswers(ArrayList<PagingQuestionBean> questionBeans) {
        for (int i = 0; i < questionBeans.size(); i++) {
            PagingQuestionBean questionBean = questionBeans.get(i);
            // Every question on the page must have a bound view, otherwise the casts and lookups
            // below throw.
            View view = (View) mView.getAnswerMap().get(
                    questionBean.getId());
            if ("0".equals(questionBean.getType())) {
                EditText secondTaskEdit = (EditText) view
                        .findViewById(R.id.secondTaskEdit);
                // Trimmed text is stored with type "0" and empty image and other-answer fields.
                String answerContent = secondTaskEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(answerContent)) {
                    putAnswer(questionBean.getId(), answerContent, "0", "", "");
                }
            } else if ("1".equals(questionBean.getType())) {
                SimpleRadioGroup radioGroup = (SimpleRadioGroup) view
                        .findViewById(R.id.fiveTaskRadioGroup);
                EditText otherAnswer = (EditText) view
                        .findViewById(R.id.otherAnswer);
                String otherAnswerString = "";
                // The typed other-answer text travels with the chosen id in the otherAnswer field.
                if (otherAnswer != null
                        && otherAnswer.getText().toString().trim().length() > 0) {
                    otherAnswerString = otherAnswer.getText().toString().trim();
                }
                // Radio ids equal the option index set in renderQuestion, so options "A`B`C" give
                // ids 0, 1, 2 and the extra option id 3; "-1" is treated as no selection.
                String answerId = String.valueOf(radioGroup
                        .getCheckedRadioButtonId());
                if (!StringUtils.isEmpty(answerId) && !"-1".equals(answerId)) {
                    putAnswer(questionBean.getId(), answerId, "1", "",
                            otherAnswerString);
                }
            } else if ("2".equals(questionBean.getType())) {
                LinearLayout layout = (LinearLayout) view
                        .findViewById(R.id.sevenTaskContent);
                EditText editTextPlus = (EditText) layout
                        .findViewById(R.id.editTextPlus);
                CheckBox checkBoxPlus = (CheckBox) layout
                        .findViewById(R.id.checkBoxPlus);
                // Collects the ids of the checked direct CheckBox children in layout order; the
                // extra "other" box is found by its id and added after them.
                List<Integer> checkIdList = new ArrayList<Integer>();
                if (layout != null) {
                    int checkBoxCount = layout.getChildCount();
                    for (int j = 0; j < checkBoxCount; j++) {
                        View childView = layout.getChildAt(j);
                        if (childView instanceof CheckBox) {
                            // 判断是不是checkbox
                            CheckBox cb = (CheckBox) childView;
                            if (cb.isChecked()) {
                                checkIdList.add(cb.getId());
                            }
                        }
                    }
                    // Ids are joined with ',' and no trailing comma, e.g. boxes 0 and 2 checked
                    // give "0,2".
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < checkIdList.size(); j++) {
                        if (j == checkIdList.size() - 1) {
                            sb.append(checkIdList.get(j));
                        } else {
                            sb.append(checkIdList.get(j) + ",");
                        }
                    }

                    // Adds the extra box's id, with a comma only if other ids exist, e.g. "0,2"
                    // becomes "0,2,3" or an empty list becomes "3".
                    if (checkBoxPlus != null && checkBoxPlus.isChecked()) {
                        LogUtils.debug("checkBoxPlus.getId() = "
                                + checkBoxPlus.getId());
                        if (sb.toString().trim().length() > 0) {
                            sb.append("," + checkBoxPlus.getId());
                        } else {
                            sb.append(checkBoxPlus.getId());
                        }
                    }

                    String otherAnswerString = "";
                    if (editTextPlus != null
                            && editTextPlus.getText().toString().trim()
                            .length() > 0) {
                        otherAnswerString = editTextPlus.getText().toString()
                                .trim();
                    }
                    String answerId = sb.toString();

                    // Nothing is written when no box is checked.
                    if (!StringUtils.isEmpty(answerId)) {
                        putAnswer(questionBean.getId(), answerId, "2", "",
                                otherAnswerString);
                    }
                }
            }
        }
    }

    /**
     * Only asks the view to clear its stored answers; pageAnswers itself is not emptied here.
     */
    private void refresh() {
        mView.clearAnswers();
    }

    /**
     * Builds one question's view by type code, restores its saved state, wires its listeners, then
     * shows it and binds it to the question id so collectAnswers and the photo methods can find it
     * again; list is the page's saved answers and i the 1-based number shown in the title.
     */
    public void renderQuestion(boolean isSubmit,
                               final SaveQuestionAnswer saveQuestionAnswer,
                               final List<SaveQuestionAnswer> list, final PagingQuestionBean question,
                               final int i) {
        final String questionType = question.getType();
        // For required questions the view's stored answer for this id is cleared before the view
        // is rebuilt.
        if ("1".equals(question.getMustAnswer())) {
            mView.clearAnswer(question.getId());
        }
        final SaveQuestionAnswer saveQuestion = new SaveQuestionAnswer();
        if ("0".equals(questionType)) {
            // 渲染填空题
            LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
            View view = inflater.inflate(R.layout.fragment_completion_question,null);
            ImageView ivTaskPhoto = (ImageView) view.findViewById(R.id.taskPhoto);
            TextView tvTaskTitle = (TextView) view.findViewById(R.id.taskTitle);
            final ImageView ivAnswer = (ImageView) view
                    .findViewById(R.id.iv_answer);
            bindTitle(question, ivTaskPhoto, tvTaskTitle, ivAnswer, i);

            if ("1".equals(question.getMustAnswer())) {
                ivAnswer.setVisibility(View.VISIBLE);
            } else {
                ivAnswer.setVisibility(View.GONE);
            }
            LogUtils
                    .debug("tian kong ti jin lai le" + question.getTitle());
            final EditText secondTaskEdit = (EditText) view
                    .findViewById(R.id.secondTaskEdit);
            // Input code "1" switches the keyboard to the phone keypad.
            if ("1".equals(question.getInputNum())) {
                secondTaskEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            // A saved answer restores the text and hides the marker.
            if (saveQuestionAnswer.getAnswer() != null) {
                secondTaskEdit.setText(saveQuestionAnswer.getAnswer());
                ivAnswer.setVisibility(View.GONE);
            } else {
                // Otherwise looks for this question in otherAnswer entries of the form "qid|value"
                // separated by '`', e.g. "q7|12`q8|hi" fills question q8 with "hi"; a string
                // without any '`' is not parsed, and parse errors are ignored.
                try {
                    String otherAnswers = saveQuestionAnswer.getOtherAnswer();
                    if (!StringUtils.isEmpty(otherAnswers)
                            && otherAnswers.indexOf("`") > -1) {
                        String[] arr = otherAnswers.split("`");
                        for (int j = 0; j < arr.length; j++) {
                            String str = arr[j];
                            if (str.indexOf("|") > -1) {
                                String[] arr2 = str.split("\\|");
                                for (int k = 0; k < arr2.length; k++) {
                                    if (arr2[0].equals(question.getId())) {
                                        secondTaskEdit.setText(arr2[1]);
                                        ivAnswer.setImageResource(R.mipmap.unanswer);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception ex) {

                }
            }
            // For input codes "10", "11" and "12" the field is handed to the view whenever it
            // gains focus, and none of the checks below run.
            if ("10".equals(question.getInputNum()) || "11".equals(question.getInputNum())
                    || "12".equals(question.getInputNum())) {
                secondTaskEdit
                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    mView.bindAnswerInput(question, (EditText) v);
                                }
                            }
                        });
            } else {
                secondTaskEdit
                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Checks run only when the field loses focus; an invalid value
                                // clears the field and shows the message for that input code.
                                if (!hasFocus) {
                                    String value = secondTaskEdit.getText()
                                            .toString().trim();
                                    // 整数
                                    if ("2".equals(question.getInputNum())) {
                                        if (!StringUtils.isEmpty(value)
                                                && !StringUtils.isInteger(value)) {
                                            mView.showToast(ResourceUtils.getString2(R.string.activity155));
                                            secondTaskEdit.setText("");
                                        }
                                    } else if ("3".equals(question
                                            .getInputNum())) {// 字母
                                        if (!StringUtils.isEmpty(value)
                                                && !StringUtils.isLetters(value)) {
                                            mView.showToast(ResourceUtils.getString2(R.string.activity156));
                                            secondTaskEdit.setText("");
                                        }
                                    } else if ("90".equals(question
                                            .getInputNum())) {// 整数(正向)
                                        if (!StringUtils.isEmpty(value)
                                                && !StringUtils.isPositiveInteger(value)) {
                                            mView.showToast(ResourceUtils.getString2(R.string.activity157));
                                            secondTaskEdit.setText("");
                                        }
                                    } else if ("91".equals(question
                                            .getInputNum())) {// 整数(非负向)
                                        if (!StringUtils.isEmpty(value)
                                                && !StringUtils.isNonNegativeInteger(value)) {
                                            mView.showToast(ResourceUtils.getString2(R.string.activity158));
                                            secondTaskEdit.setText("");
                                        }
                                    } else if ("92".equals(question
                                            .getInputNum())) {// 小数
                                        if (!StringUtils.isEmpty(value)
                                                && !StringUtils.isDecimal(value)) {
                                            mView.showToast(ResourceUtils.getString2(R.string.activity159));
                                            secondTaskEdit.setText("");
                                        }
                                    }

                                    // The emoji check runs for every code after the type-specific
                                    // one, clearing the field again if needed.
                                    if (StringUtils.containsEmoji(value)) {
                                        secondTaskEdit.setText("");
                                        mView.showToast(ResourceUtils.getString2(R.string.text_include_emoji));
                                    }
                                    LogUtils.debug("shu ru wan le");
                                }
                            }
                        });
            }

            // The watcher is added after any restored text is set, so restoring does not trigger
            // it; afterwards an empty field shows the empty-answer icon and any text shows the
            // filled icon.
            if ("1".equals(question.getMustAnswer())) {
                ivAnswer.setImageResource(R.mipmap.answer);
                secondTaskEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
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
            } else {
                // Non-required questions never show the marker.
                ivAnswer.setVisibility(View.GONE);
            }
            // Editing is disabled only after the listeners are added; they stay attached but the
            // field cannot be changed.
            if (isSubmit) {
                secondTaskEdit.setEnabled(false);
            }
            // The view is shown first and then bound to the question id for later lookups.
            mView.showPageView(view);
            mView.bindPageView(question.getId(), view);
        } else if ("1".equals(questionType)) {
            LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
            View view = inflater.inflate(R.layout.fragment_singlechoicquestion,
                    null);
            ImageView ivTaskPhoto = (ImageView) view.findViewById(R.id.taskPhoto);
            TextView tvTaskTitle = (TextView) view.findViewById(R.id.taskTitle);
            final ImageView ivAnswer = (ImageView) view
                    .findViewById(R.id.iv_answer);

            if ("1".equals(question.getMustAnswer())) {
                ivAnswer.setVisibility(View.VISIBLE);
            } else {
                ivAnswer.setVisibility(View.GONE);
            }
            bindTitle(question, ivTaskPhoto, tvTaskTitle, ivAnswer, i);
            SimpleRadioGroup radioGroup = (SimpleRadioGroup) view
                    .findViewById(R.id.fiveTaskRadioGroup);
            // Options are separated by '`', e.g. "Yes`No" gives two buttons; getOptionValue must
            // not be null.
            String[] optionValues = question.getOptionValue().split("`");
            Boolean flag = false;// 是否有预设值
            final List<String> endConditionLists = new ArrayList<String>();
            // End conditions are option indexes separated by ';', used only when the text has no
            // "==", e.g. "1;3".
            if (question.getEndCondition() != null && question.getEndCondition().length() > 0
                    && !question.getEndCondition().contains("==")) {
                String endConditions = question.getEndCondition();
                String[] endCons = endConditions.split(";");
                endConditionLists.addAll(Arrays.asList(endCons));
            }

            for (int j = 0; j < optionValues.length; j++) {

                SimpleRadioButton radioButton = (SimpleRadioButton) LayoutInflater
                        .from(AppUtils.getContext()).inflate(
                                R.layout.question_radiobutton, null);
                if (isSubmit) {
                    radioButton.setClickable(false);
                }
                radioButton.setText(optionValues[j]);
                // The button id is its option index, which collectAnswers stores as the answer.
                radioButton.setId(j);
                final int id = j;
                // On selection the selected drawable is set, the view validates the question if
                // the index is an end condition (index 1 with "1;3"), and the button takes focus;
                // on deselection the normal drawable returns.
                radioButton
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    radioButton
                                            .setButtonDrawable(R.mipmap.select_subject_new);
                                    if (endConditionLists != null
                                            && endConditionLists.size() > 0) {
                                        if (endConditionLists.contains(String.valueOf(id))) {
                                            mView.validatePagingQuestion(question);
                                        }
                                    }
                                    radioButton.setFocusable(true);
                                    radioButton.setFocusableInTouchMode(true);
                                    radioButton.requestFocus();
                                    radioButton.requestFocusFromTouch();
                                } else {
                                    radioButton
                                            .setButtonDrawable(R.mipmap.select_subject);
                                }
                            }
                        });

                if (flag) {
                    int pinyinId = Integer.parseInt("");
                    if (pinyinId == id) {
                        radioButton.setChecked(true);
                        radioButton
                                .setButtonDrawable(R.mipmap.select_subject_new);
                        ivAnswer.setImageResource(R.mipmap.unanswer);
                    }
                }
                // 添加组
                radioGroup.addView(radioButton);

            }
            LogUtils.debug("分页题单选必答 flag=" + flag + " "
                    + question.getMustAnswer() + " " + question.getId());
            // For required questions, each change scans the group for any checked button and sets
            // the filled icon if one is found, else the empty-answer icon.
            if (!flag && "1".equals(question.getMustAnswer())) {
                ivAnswer.setImageResource(R.mipmap.answer);
                radioGroup
                        .setOnCheckedChangeListener(new SimpleRadioGroup.OnCheckedIdChangeListener() {
                            @Override
                            public void onCheckedIdChanged(
                                    SimpleRadioGroup group, int checkedId) {
                                // 是否有某一个被选中了
                                boolean flag = false;
                                for (int k = 0; k < group.getChildCount(); k++) {
                                    if (group.getChildAt(k) instanceof SimpleRadioButton) {
                                        SimpleRadioButton simpleRadioButton = ((SimpleRadioButton) group
                                                .getChildAt(k));
                                        if (simpleRadioButton.isChecked()) {
                                            flag = true;
                                            break;
                                        }
                                    } else {
                                        // A child that is not a SimpleRadioButton is taken to be a
                                        // LinearLayout whose first child is the button.
                                        LinearLayout lt = (LinearLayout) group
                                                .getChildAt(k);
                                        SimpleRadioButton simpleRadioButton = ((SimpleRadioButton) lt
                                                .getChildAt(0));
                                        if (simpleRadioButton.isChecked()) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                                if (flag) {
                                    ivAnswer.setImageResource(R.mipmap.unanswer);
                                } else {
                                    ivAnswer.setImageResource(R.mipmap.answer);
                                }
                            }
                        });
            }
            // Other-text codes "1" and "2" add an extra option whose id is the option count, e.g.
            // 3 for three options, and show the text field for it.
            if ("1".equals(question.getOtherText())
                    || "2".equals(question.getOtherText())) {
                SimpleRadioButton radioButton = (SimpleRadioButton) LayoutInflater
                        .from(AppUtils.getContext()).inflate(
                                R.layout.question_radiobutton, null);
                radioButton.setText("其它选项");
                radioButton.setId(optionValues.length);
                radioGroup.addView(radioButton);
                EditText otherAnswer = (EditText) view
                        .findViewById(R.id.otherAnswer);
                otherAnswer.setVisibility(View.VISIBLE);
                // getOtherAnswer must not be null; a non-empty saved value checks the last child,
                // the extra option just added, and refills its text.
                if (!saveQuestionAnswer.getOtherAnswer().equals("")) {
                    // 勾选上
                    ((SimpleRadioButton) radioGroup.getChildAt(radioGroup
                            .getChildCount() - 1)).setChecked(true);
                    otherAnswer.setText(saveQuestionAnswer.getOtherAnswer());
                }
            }
            // The saved answer must parse as an integer id, e.g. "2" checks the third option; the
            // first matching button is checked and the scan stops.
            if (saveQuestionAnswer.getAnswer() != null) {
                for (int k = 0; k < radioGroup.getChildCount(); k++) {
                    if (radioGroup.getChildAt(k) instanceof SimpleRadioButton) {
                        SimpleRadioButton rdbt = (SimpleRadioButton) radioGroup
                                .getChildAt(k);
                        if (rdbt.getId() == Integer.parseInt(saveQuestionAnswer
                                .getAnswer())) {
                            rdbt.setChecked(true);
                            break;
                        }
                    } else {
                        LinearLayout lt = (LinearLayout) radioGroup
                                .getChildAt(k);
                        SimpleRadioButton rdbt = (SimpleRadioButton) lt
                                .getChildAt(0);
                        if (rdbt.getId() == Integer.parseInt(saveQuestionAnswer
                                .getAnswer())) {
                            rdbt.setChecked(true);
                            break;
                        }
                    }

                }

            }
            mView.showPageView(view);
            mView.bindPageView(question.getId(), view);
        } else if ("2".equals(questionType)) {
            // 多选题
            LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
            View view = inflater.inflate(R.layout.fragment_multichoicequestion,
                    null);
            final ImageView ivAnswer = (ImageView) view
                    .findViewById(R.id.iv_answer);
            if ("1".equals(question.getMustAnswer())) {
                ivAnswer.setVisibility(View.VISIBLE);
            } else {
                ivAnswer.setVisibility(View.GONE);
            }
            final LinearLayout layout = (LinearLayout) view
                    .findViewById(R.id.sevenTaskContent);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView ivTaskPhoto = (ImageView) view.findViewById(R.id.taskPhoto);
            TextView tvTaskTitle = (TextView) view.findViewById(R.id.taskTitle);
            bindTitle(question, ivTaskPhoto, tvTaskTitle, ivAnswer, i);

            // Options split on '`' as for single choice; each becomes a checkbox whose id is its
            // index.
            String[] optionValues = question.getOptionValue().split("`");
            String checkId = "";
            String[] checkIds = new String[] {};
            Boolean flag = false;// 是否有预设值
            final List<String> endConditionLists = new ArrayList<String>();
            if (question.getVariables() != null && question.getVariables().length() > 0
                    && !question.getVariables().contains("values")
                    && question.getEndCondition() != null) {
                String endConditions = question.getEndCondition();
                String[] endCons = endConditions.split(";");
                endConditionLists.addAll(Arrays.asList(endCons));
            }

            // A saved answer is the comma list of checked ids; otherwise otherAnswer is parsed as
            // "qid|ids" entries separated by '`', e.g. "q5|0,2`q6|1" gives "0,2" for question q5.
            if (saveQuestionAnswer != null
                    && saveQuestionAnswer.getAnswer() != null) {
                flag = true;// 有预设值
                checkId = saveQuestionAnswer.getAnswer();
            } else {
                try {
                    String otherAnswers = saveQuestionAnswer.getOtherAnswer();
                    if (!StringUtils.isEmpty(otherAnswers)
                            && otherAnswers.indexOf("`") > -1) {
                        String[] arr = otherAnswers.split("`");
                        checkId = "";
                        for (int j = 0; j < arr.length; j++) {
                            String str = arr[j];
                            if (str.indexOf("|") > -1) {
                                String[] arr2 = str.split("\\|");
                                for (int k = 0; k < arr2.length; k++) {
                                    if (arr2[0].equals(question.getId())) {
                                        checkId = arr2[1];
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
            // 判断这个题目是否有预设值
            if (checkId != null && !"".equals(checkId)) {
                // Splitting gives the preset ids to match against each option index, e.g. "0,2"
                // checks options 0 and 2.
                checkIds = checkId.split(",");
            }

            for (int j = 0; j < optionValues.length; j++) {
                CheckBox checkBoxView = (CheckBox) LayoutInflater.from(
                        AppUtils.getContext()).inflate(R.layout.question_checkbox, null);
                checkBoxView.setText(optionValues[j]);
                if (isSubmit) {
                    checkBoxView.setClickable(false);
                }
                checkBoxView.setId(j);
                // Checking any box sets the filled icon; unchecking sets the empty-answer icon
                // only when isNoneChecked finds nothing checked in the layout.
                checkBoxView
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // 选中
                                    ivAnswer.setImageResource(R.mipmap.unanswer);
                                } else {
                                    if (isNoneChecked(layout)) {
                                        ivAnswer.setImageResource(R.mipmap.answer);
                                    } else {
                                        ivAnswer.setImageResource(R.mipmap.unanswer);
                                    }
                                }
                            }
                        });
                // The listener is already attached, so presetting a box also runs it; the icon set
                // right after matches it.
                if (flag) {
                    // 判断是否有预设值
                    if (checkIds != null
                            && checkIds.length > 0
                            && Arrays.asList(checkIds).contains(
                            String.valueOf(j))) {
                        checkBoxView.setChecked(true);
                        ivAnswer.setImageResource(R.mipmap.unanswer);
                    }
                }
                // 添加组
                layout.addView(checkBoxView);
            }
            // 判断是否有其它本项
            if ("1".equals(question.getOtherText())
                    || "2".equals(question.getOtherText())) {
                // 有其它项
                View checkBoxPlus = LayoutInflater.from(AppUtils.getContext()).inflate(
                        R.layout.question_checkboxother, null);
                // The extra box's id is the option count, so it follows the option ids in the
                // answer string.
                CheckBox cb = (CheckBox) checkBoxPlus
                        .findViewById(R.id.checkBoxPlus);
                cb.setText(ResourceUtils.getString2(R.string.activity162));
                cb.setId(optionValues.length);
                // With other-text code "2", checking the extra box is refused when the view
                // already reports an answer for this question; the box is unchecked and a message
                // shown. Otherwise the view's checked and flag states are set to true.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            if ("2".equals(question.getOtherText())) {
                                if (mView.hasAnswer(question
                                        .getId())) {
                                    mView.showToast(ResourceUtils.getString2(R.string.activity163));
                                    // Unchecking here re-enters this listener with isChecked
                                    // false, which sets the view's checked and flag states back to
                                    // false.
                                    cb.setChecked(false);
                                    return;
                                } else {
                                    mView.setAnswerChecked(question.getId(),
                                            true);
                                    mView.setAnswerFlag(question.getId(),
                                            true);
                                }
                            }
                            if ("1".equals(question.getMustAnswer())) {
                                ivAnswer.setImageResource(R.mipmap.unanswer);
                            }

                        } else {
                            // Any uncheck of the extra box resets both view states for this
                            // question.
                            mView.setAnswerChecked(question.getId(), false);
                            mView.setAnswerFlag(question.getId(), false);
                        }
                    }
                });
                EditText editTextPlus = (EditText) checkBoxPlus
                        .findViewById(R.id.editTextPlus);
                // Input codes "90", "91" and "92" give the other-answer field the phone keypad.
                if (question.getInputNum() != null) {
                    if ("90".equals(question.getInputNum())
                            || "91".equals(question.getInputNum())
                            || "92".equals(question.getInputNum())) {
                        editTextPlus.setInputType(InputType.TYPE_CLASS_PHONE);
                    }
                }
                layout.addView(checkBoxPlus);
            }
            // Without a preset value, a required question starts with the empty-answer icon.
            if (!flag) {
                if ("1".equals(question.getMustAnswer())) {
                    ivAnswer.setImageResource(R.mipmap.answer);
                }
            }
            mView.bindPageView(question.getId(), view);
            mView.showPageView(view);
        } else if ("3".equals(questionType)) {
            // 渲染图片题界面
            LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
            View view = inflater.inflate(R.layout.fragment_imagequestion, null);

            final ImageView ivAnswer = (ImageView) view
                    .findViewById(R.id.iv_answer);

            TextView tvTaskTitle = (TextView) view.findViewById(R.id.taskTitle);
            // The title is set directly as HTML with its number, so no title media is loaded for
            // image questions.
            tvTaskTitle.setText(Html.fromHtml(i + "." + question.getTitle()));

            final Button btnTakePhoto = (Button) view
                    .findViewById(R.id.endTaskTakePhoto);
            if ("1".equals(question.getMustAnswer())) {
                ivAnswer.setVisibility(View.VISIBLE);
            } else {
                ivAnswer.setVisibility(View.GONE);
            }
            final ImageView uploadPhoto = (ImageView) view
                    .findViewById(R.id.upload_photo);

            btnTakePhoto
                    .setBackgroundResource(R.mipmap.take_photo);
            // Tapping the preview passes each saved entry for this question to the view's
            // saveAnswerFor.
            uploadPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        if (question.getId().equals(list.get(i).getQId())) {
                            mView.saveAnswerFor(question.getId(),
                                    list.get(i));
                        }
                    }
                }
            });

            // In submitted mode the preview cannot be tapped; the take-photo button stays active.
            if (isSubmit) {
                uploadPhoto.setClickable(false);
                uploadPhoto.setEnabled(false);
            }

            // The question id is saved under "FENYEID" so the result can be tied to it; option
            // value "1" opens the paging capture only when more than 50 MB of external storage is
            // free, any other value goes to submitPagingQuestion.
            btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    btnTakePhoto.setFocusable(true);
                    btnTakePhoto.setFocusableInTouchMode(true);
                    PreferenceUtils.putString2(AppUtils.getContext(), "FENYEID", question.getId());
                    if ("1".equals(question.getOptionValue())) {
                        btnTakePhoto.requestFocus();
                        btnTakePhoto.requestFocusFromTouch();
                        if (FileUtils.getExternalAvailableMb() > 50) {// 判断存储空间是否有50M以上
                            long lastTime = new Date().getTime() / 1000;
                            mView.showPagingQuestion(question);
                        } else {
                            mView.showToast(ResourceUtils.getString2(R.string.memory_msg));
                        }
                    } else {
                        mView.submitPagingQuestion(question);
                    }
                }
            });
            ImageView uploadPhotoView = (ImageView) view.findViewById(R.id.upload_photo);

            Boolean flag = false;// 是否有预设值

            TextView tvSurplus = (TextView) view
                    .findViewById(R.id.tv_surplus);

            // Required image questions start with the empty-answer icon.
            if (!flag) {// 无预设值
                if ("1".equals(question.getMustAnswer())) {
                    ivAnswer.setImageResource(R.mipmap.answer);
                }
            }
            // With a saved image string, the last name in the ';'-separated image string is looked up,
            // and the first stored record's path is shown.
            if (saveQuestionAnswer.getAnswer() != null
                    && !StringUtils.isEmpty(saveQuestionAnswer.getImage())) {
                String imageNames = saveQuestionAnswer.getImage();
                String[] imageNameArr = imageNames.split(";");
                // The query must return at least one record, otherwise get(0) throws; a non-null
                // answer is needed as well as an image string.
                List<MediaTempSave> mediaTemps = mediaTempSaveDao
                        .queryMediaTempSaves(imageNameArr[imageNameArr.length - 1]);
                String filePath = mediaTemps.get(0).getFilePath();

                uploadPhoto.setVisibility(View.VISIBLE);
                DisplayUtils.loadImage(AppUtils.getContext(), filePath,uploadPhoto);

            }
            // The view is shown and then bound, so the photo result methods can look up its
            // preview.
            mView.showPageView(view);
            mView.bindPageView(question.getId(), view);

        } else if ("7".equals(questionType)) {
            // 文字描述题
            LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
            View view = inflater.inflate(
                    R.layout.fragment_textdescriptionquestion, null);
            ImageView ivTaskPhoto = (ImageView) view.findViewById(R.id.taskPhoto);
            TextView tvTaskTitle = (TextView) view.findViewById(R.id.taskTitle);
            // Text description questions get a title only, with no marker, and collectAnswers does
            // not read them.
            bindTitle(question, ivTaskPhoto, tvTaskTitle, null, i);
            mView.showPageView(view);
            mView.bindPageView(question.getId(), view);
        }
    }

    /**
     * Returns true when no checkbox in the layout is checked; a child that is not a CheckBox must
     * contain a checkBoxPlus, otherwise cb is null and this throws.
     */
    private Boolean isNoneChecked(LinearLayout layout) {
        boolean flag = true;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof CheckBox) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    flag = false;
                    break;
                }
            } else {
                CheckBox cb = (CheckBox) v.findViewById(R.id.checkBoxPlus);
                if (cb.isChecked()) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Shows the optional title image, loaded from QuestionActivity.webUrl plus the media path and
     * opening the full URL on tap, sets the marker from mustAnswer, and renders "position.title"
     * as HTML, e.g. "3.<b>Price</b>".
     */
    private void bindTitle(PagingQuestionBean question, ImageView ivTaskPhoto,
                           TextView tvTaskTitle, ImageView ivAnswer, int position) {
        if (!StringUtils.isEmpty(question.getTitleMedia())) {
            final String url = QuestionActivity.webUrl + question.getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), url,ivTaskPhoto);
            ivTaskPhoto.setVisibility(View.VISIBLE);
            ivTaskPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mView.showPageTitle(url);
                }
            });
        }

        if (ivAnswer != null) {
            // getMustAnswer must not be null here, since equals is called on it.
            if (question.getMustAnswer().equals("1")) {
                ivAnswer.setVisibility(View.VISIBLE);
            } else {
                ivAnswer.setVisibility(View.GONE);
            }
        }

        tvTaskTitle.setText(Html.fromHtml(position + "."
                + question.getTitle()));
    }

    /**
     * Maps the answer set's radio value to a compression constant: 0 max, 1 mid, 2 min, 3 none;
     * null or empty counts as 2, a non-numeric value throws NumberFormatException, and any other
     * number gives 100.
     */
    private int getCompressLevel(AllSaveQuestionAnswer allSaveAnswer) {
        int rad = 2;
        String radio = allSaveAnswer.getRadio();
        if (radio != null && !radio.equals("")) {
            rad = Integer.parseInt(radio);
        }
        if (rad == 1) {
            return Constants.midcompress;
        } else if (rad == 2) {
            return Constants.mincompress;
        } else if (rad == 0) {
            return Constants.maxcompress;
        } else if (rad == 3) {
            return Constants.nocompress; // 不压缩
        }
        return 100;
    }

    /**
     * Returns the text after the last '/', e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; with no '/'
     * the whole string is returned.
     */
    public String getFileName(String filepath) {

        return filepath.substring(filepath.lastIndexOf("/") + 1, filepath.length());
    }

    /**
     * Builds a new entry from the given fields; every call replaces the question's whole entry, so
     * fields passed as "" overwrite earlier values.
     */
    public void putAnswer(String qid, String answer, String type, String images, String otherAnswer) {
        SaveQuestionAnswer saveQuestionAnswer = new SaveQuestionAnswer();
        saveQuestionAnswer.setAnswer(answer);
        saveQuestionAnswer.setQId(qid);
        saveQuestionAnswer.setType(type);
        saveQuestionAnswer.setImage(images);
        saveQuestionAnswer.setOtherAnswer(otherAnswer);
        // A matching earlier entry is removed before the new one is appended, so the question's
        // latest entry sits at the end, where the last-match lookups in this class find it.
        if (pageAnswers != null && pageAnswers.size() > 0) {
            for (int i = 0; i < pageAnswers.size(); i++) {
                if (pageAnswers.get(i).getQId().equals(qid)) {
                    pageAnswers.remove(i);
                }
            }
        }
        // pageAnswers must not be null here, or add throws.
        pageAnswers.add(saveQuestionAnswer);
    }
}
