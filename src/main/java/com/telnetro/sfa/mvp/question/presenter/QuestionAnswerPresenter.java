/*
 * Drives one category page of a paged Android questionnaire. It inflates one item view per
 * question (text, single choice, multiple choice, photo or description), restores saved answers
 * into those views and keeps a map from question id to item view. Later camera, splicing and
 * gallery results, and the page submit, use that map to find the right widgets. Each answer change
 * is wrapped in a SaveQuestionAnswer and handed to the view through setImageAnswer rather than
 * kept here. addCategoryQuestion must run before the result handlers and submitCategory, because
 * they read itemViews and mustAnswerIds, which it fills. Submitting a whole task first uploads
 * media through MediaUploader, then posts the answer object and deletes the local answer file when
 * the server accepts it.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SplicingData;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.SubmitAnswerRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;
import com.telnetro.sfa.bean.response.PagingQuestionBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.bean.response.SplicingDataList;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.PagingContract;
import com.telnetro.sfa.mvp.ui.activity.question.MyCameraNewNew;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.activity.question.SplicingdetailsActivity;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.model.MediaUploader;
import com.telnetro.sfa.widget.BaseErrorSubscriber;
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

/**
 * Presenter for PagingContract.View2. All UI work goes through the inherited view field, and the
 * per-question state below lives only as long as this instance.
 */
public class QuestionAnswerPresenter extends BasePresenter<PagingContract.View2> implements PagingContract.Presenter {

    /**
     * Supplies the temp-media records and the network call used by uploadAnswers; set once by the
     * constructor.
     */
    private DataSourceProxy dataSource;

    public QuestionAnswerPresenter(DataSourceProxy dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Set to true by getCompressValue when the compression level is 3; once set it stays true for
     * this instance.
     */
    private boolean noCompress = false;

    /**
     * The session values below are read from preferences once, when the presenter is created, with
     * the literal string "null" as fallback. Later preference changes are not seen by this
     * instance.
     */
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");

    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");

    /**
     * Reads element 0 of the stored device list, so construction needs at least one saved device
     * entry.
     */
    DeviceBean device = PreferenceUtils.getList("device", DeviceBean.class).get(0);

    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");

    List<SaveQuestionAnswer> answers = new ArrayList<>();

    /**
     * Per question id, whether the extra 'other' checkbox is checked. With otherText "2" it is
     * used to refuse a second check.
     */
    Map<String,Boolean> otherChecked = new HashMap<>();

    /**
     * Maps question id to its inflated item view and is filled by addQuestionView. The result
     * handlers and saveCategoryInputs cast the entry to View and call findViewById on it, so a qid
     * with no entry fails there.
     */
    Map<String, Object> itemViews = new HashMap<>();

    /**
     * Ids of required questions on the current page, excluding description items.
     * addCategoryQuestion rebuilds it and checkMustAnswered reads it.
     */
    List<String> mustAnswerIds = new ArrayList<>();

    /**
     * Tracks the same 'other' checkbox state as otherChecked and is written in the same listener
     * branches.
     */
    Map<String,Boolean> otherSelected = new HashMap<String,Boolean>();

    /**
     * Location text forwarded to the camera and splicing screens as the "mylocation" extra.
     */
    String location = PreferenceUtils.getString(AppUtils.getContext(), "myLocationDesc", "null");

    /**
     * Builds the page for category i of question group position. It picks the answers to restore,
     * records the required ids, inflates one numbered item per question, then appends a trailing
     * new_view layout. Display numbers start at 1, so the third question is titled "3.".
     */
    public void addCategoryQuestion(boolean readOnly, List<SaveQuestionAnswer> answers,
                                    QuestionTaskBean task, AllSaveQuestionAnswer submit, int position, int i) {
        CategoryQuestionBean category = task.getTask().getQuestion().get(position).getCategoryQuestion().get(i);

        // Reset for each page so checkMustAnswered only looks at this category's required
        // questions.
        mustAnswerIds = new ArrayList<>();
        //TODO 感觉下面这个循环应该放到下面一个循环中,无需每次setAnswer
        List<SaveQuestionAnswer> saveAnswers = answers;
        // Restored answers default to the caller's list. When submit already holds a group at this
        // position, the category with the same id supplies them instead and is also passed to the
        // view via setAnswer.
        if (submit.getAnswers().size() > position) {
            List<Category> saveCategoryList = submit.getAnswers().get(position).getCategoryAnswers();
            for (int j = 0; j < saveCategoryList.size(); j++) {
                if (saveCategoryList.get(j).getCategoryId().equals(category.getId())) {
                    saveAnswers = saveCategoryList.get(j).getCategoryAnswers();
                    view.setAnswer(saveAnswers);
                }
            }
        }

        for (int j = 0; j < category.getQuestion().size(); j++) {
            // Description items (type "7") have no input, so they are never added to the required
            // list, even when mustAnswer is "1".
            if (category != null && "1".equals(category.getQuestion().get(j).getMustAnswer()) && !"7".equals(category.getQuestion().get(j).getType())){
                mustAnswerIds.add(category.getQuestion().get(j).getId());
            }
            addQuestionView(readOnly, saveAnswers, category.getQuestion().get(j),j+1);
        }
        // Inflated with no parent and added after every question item, closing the category's
        // block.
        View allView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.new_view, null);
        view.addView(allView);
    }

    /**
     * Opens the camera screen for a photo question with request code 11. It passes the task ids,
     * the size from getCompressValue as a string, the blur and tilt settings and the current
     * location.
     */
    public void takePhoto(List<SaveQuestionAnswer> answers, AllSaveQuestionAnswer submit,
                          QuestionTaskBean task, String qid, String checkFuzzy, String obliqueValue){
        Intent myIntent = new Intent(AppUtils.getContext(), MyCameraNewNew.class);
        myIntent.putExtra("responsedId", submit.getResponseId());
        myIntent.putExtra("taskid", submit.getTaskId());
        myIntent.putExtra("subtaskid",submit.getSubTaskId());
        myIntent.putExtra("picratio", "" + getCompressValue(submit));
        myIntent.putExtra("uploadNumMax", 1000);
        myIntent.putExtra("isnosign",false);
        myIntent.putExtra("obliqueValve", obliqueValue);
        myIntent.putExtra("checkFuzzy", checkFuzzy);
        myIntent.putExtra("mylocation", location);
        // The task-level fuzzy value goes to "threshold" and the task oblique value to
        // "checkOblique", while the caller's obliqueValue goes to "obliqueValve".
        myIntent.putExtra("threshold",task.getTask().getFuzzyValve());
		myIntent.putExtra("checkOblique",task.getTask().getObliqueValve());
        // Pre-fills the image list already saved for this question. With several matching answers
        // the last one's image is sent, and a null or empty image is sent as "".
        if (answers != null){
            for(int i = 0; i < answers.size(); i++){
                if (answers.get(i).getQId().equals(qid)){
                    String image = answers.get(i).getImage();
                    if (StringUtils.isEmpty(image)){
                        image = "";
                    }
                    myIntent.putExtra("image",image);
                }
            }
        }
        view.startTakePhoto(myIntent,11);
    }

    /**
     * Delegates gallery selection for question qid to the view.
     */
    public void selectPicturePaging2(String qid){
        view.selectPicturePaging(qid);
    }

    /**
     * Applies the result of the camera or splicing screen to question qid of this category. It
     * records each new file as a MediaTempSave, saves the joined file names as the question's
     * image answer, and updates the marker and preview in that question's item view.
     */
    public void handleSplicingResult(List<SaveQuestionAnswer> answers,QuestionTaskBean task,CategoryQuestionBean category,
                                     String qid,Intent intent){
        StringBuffer image = new StringBuffer();
        // If no question in the category has this id, the fresh bean stays in place.
        PagingQuestionBean question = new PagingQuestionBean();
        for (int i = 0; i < category.getQuestion().size(); i++){
            if (category.getQuestion().get(i).getId().equals(qid)){
                question = category.getQuestion().get(i);
            }
        }

        // Option value "8" marks a stitched-photo question, whose result arrives as JSON; other
        // photo questions return a plain list of paths.
        if ("8".equals(question.getOptionValue())){
            Gson gson = new Gson();
            String pictureList = intent.getExtras().getString("splicingpicture");//已经拼接好的图片，直接进行保存
            List<SplicingData> listPaths = new ArrayList<SplicingData>();
            SplicingDataList splicingDataList = new SplicingDataList();
            // A null extra makes Gson return null, so listPaths becomes null and the empty check
            // below returns.
            splicingDataList = gson.fromJson(pictureList, SplicingDataList.class);
            listPaths = splicingDataList == null ? null : splicingDataList.getStichImage();
            LenzLogger.debug("listPaths.size() = " + (listPaths == null ? 0 : listPaths.size()));
            LenzLogger.debug(pictureList);
            // Clears the stored image and stitch data first, so an early return below leaves the
            // question without photos rather than with stale ones.
            for (int temp = 0; temp < answers.size(); temp++){
                if (answers.get(temp).getQId().equals(question.getId())){
                    answers.get(temp).setStichImage(null);
                    answers.get(temp).setImage("");
                }
            }
            //判断拼接详情页传回来的图片list 是空 避免程序直接崩溃 直接保存失败
            if (listPaths == null || listPaths.size() == 0){ //传回来是空  重新拍摄或者等下次进来重新拼接
                return;
            }
            // Collects every real picture across all groups. Empty names and the "image"
            // placeholder are skipped, each kept file is recorded under this task and question,
            // and names are joined with ";". Example: groups [a.jpg, image] and [b.jpg] give
            // "a.jpg;b.jpg".
            for (int i = 0; i < listPaths.size(); i++) {
                for (int j = 0; j < listPaths.get(i).getImages().size(); j++) {
                    LenzLogger.debug(listPaths.get(i).getImages().get(j).getImage() + "===============");
                    if (!StringUtils.isEmpty(listPaths.get(i).getImages().get(j).getImage()) && !"image".equals(listPaths.get(i).getImages().get(j).getImage())) {//判断是否时初始图片
                        // The full path is the type-4 answers directory prefix plus the file name
                        // returned by the splicing screen.
                        String filePath = AnswerConstant.getAnswerConstant()
                                .getAnswersType(4)
                                + listPaths.get(i).getImages().get(j).getImage();
                        //本地存储文件地址
                        MediaTempSave mts = new MediaTempSave();
                        mts.setTaskId(task.getTask().getId());
                        mts.setQuestionId(qid);
                        mts.setFilePath(filePath);
                        mts.setFileName(filePath.substring(filePath.lastIndexOf("/")+1));
                        dataSource.saveMediaTempSave(mts);
                        if (StringUtils.isEmpty(image.toString())){
                            image.append(getFileName(filePath));
                        }else {
                            image.append(";");
                            image.append(getFileName(filePath));

                        }
                    }
                }
            }
            // A trailing "image" placeholder in the last group is removed before the stitch data
            // is stored with the answer.
            SplicingData lastSplicingData = listPaths.get(listPaths.size()-1);
            if ("image".equals(lastSplicingData.getImages().get(lastSplicingData.getImages().size()-1).getImage())){
                lastSplicingData.getImages().remove(lastSplicingData.getImages().size()-1);
            }
            // For each saved answer, the spliced answer is saved only after confirming that the
            // first group holds a real picture, meaning it is neither empty nor just the
            // placeholder. An entry whose id equals the category id is removed before saving. With
            // no saved answers, the spliced answer is saved directly.
            if (answers.size() != 0){
                for(int j = 0; j < answers.size(); j++){
                    if (answers.get(j).getQId().equals(category.getId())) {
                        //重新拍摄拼接图
                        if (listPaths == null || listPaths.size() == 0) { //传回来是空  重新拍摄或者等下次进来重新拼接
                            return;
                        }
                        if (listPaths!=null&&listPaths.size()!=0){
                            if (listPaths.get(0).getImages().size() == 0){
                                return;
                            }else if (listPaths.get(0).getImages().size() == 1 && "image".equals(listPaths.get(0).getImages().get(0).getImage())){
                                return;
                            }
                        }
                        answers.remove(j);
                        saveSplicingAnswer(qid,"","3",image.toString(),"",listPaths);
                    }else {
                        if (listPaths == null || listPaths.size() == 0){ //传回来是空  重新拍摄或者等下次进来重新拼接
                            return;
                        }
                        if (listPaths!=null&&listPaths.size()!=0){
                            if (listPaths.get(0).getImages().size() == 0){
                                return;
                            }else if (listPaths.get(0).getImages().size() == 1 && "image".equals(listPaths.get(0).getImages().get(0).getImage())){
                                return;
                            }
                        }
                        saveSplicingAnswer(qid,"","3",image.toString(),"",listPaths);
                    }
                }
            }else {
                saveSplicingAnswer(qid,"","3",image.toString(),"",listPaths);
            }
            // Switches the required marker to answered and previews the last picture of the last
            // group from the answers directory; itemViews must hold this qid.
            ImageView ivAnswer = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.iv_answer);
            if(ivAnswer != null){
                ivAnswer.setImageResource(R.mipmap.unanswer);
            }
            ImageView imageView = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.upload_photo);
            imageView.setVisibility(View.VISIBLE);
            int size1 = listPaths.get(listPaths.size() - 1).getImages().size();
            DisplayUtils.loadImage(AppUtils.getContext(),AnswerConstant.getAnswerConstant().getAnswersType(4)
                    +listPaths.get(listPaths.size() - 1).getImages().get(size1 -1).getImage(),imageView);
        } else{
            // Ordinary photo result: full file paths arrive in the "listPath" extra.
            List<String> listPaths = intent.getStringArrayListExtra("listPath");
            // Each path is recorded as a MediaTempSave and its file name joined with ";". For
            // example, /x/a.jpg and /x/b.jpg give "a.jpg;b.jpg", which is saved as the whole image
            // value for the question.
            if (listPaths.size() > 0) {
                for (int i = 0; i < listPaths.size(); i++) {
                    String filePath = listPaths.get(i);
                    LenzLogger.debug("listPaths PAGING= " + filePath);
                    //本地存储文件地址
                    MediaTempSave mts = new MediaTempSave();
                    mts.setTaskId(task.getTask().getId());
                    mts.setQuestionId(qid);
                    mts.setFilePath(filePath);
                    String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
                    mts.setFileName(fileName);
                    dataSource.saveMediaTempSave(mts);
                    if (!StringUtils.isEmpty(image.toString())){
                        image.append(";");
                        image.append(fileName);
                    }else {
                        image.append(fileName);
                    }
                }
                saveImageAnswer(qid, "", "3",image.toString(),"");
                ImageView ivAnswer = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.iv_answer);
                if(ivAnswer != null){
                    ivAnswer.setImageResource(R.mipmap.unanswer);
                }
                ImageView imageView = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.upload_photo);
                imageView.setVisibility(View.VISIBLE);
                DisplayUtils.loadImage(AppUtils.getContext(), listPaths.get(listPaths.size() - 1), imageView);
            } else {
                // An empty result saves an empty image answer, hides the preview and, for required
                // questions, shows the unanswered marker again.
                saveImageAnswer(qid, "", "3","","");
                ImageView ivAnswer = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.iv_answer);
                if("1".equals(question.getMustAnswer()) && ivAnswer != null){
                    ivAnswer.setImageResource(R.mipmap.answer);
                }
                ImageView image2 = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.upload_photo);
                image2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a single-photo result whose "image" extra is a ";"-joined list of file names. The
     * answer is saved under the "qidPinlei" extra, while the preview uses qid's item view.
     */
    public void handleSinglePhotoResult(QuestionTaskBean task,String qid,Intent intent){
        String  images = intent.getExtras().getString("image");
        String qidPinlei = intent.getExtras().getString("qidPinlei");
        ImageView imageView = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.upload_photo);
        if (!StringUtils.isEmpty(images)){
            String[] split = images.split(";");
            saveImageAnswer(qidPinlei, "","3",images,"");
            // Only the last name is looked up in the temp-media table, and the first record's path
            // is shown, so at least one record must exist for it.
            List<MediaTempSave> mediaTempSaves = dataSource.queryMediaTempSaves(split[split.length - 1]);
            String filePath = mediaTempSaves.get(0).getFilePath();
            DisplayUtils.loadImage(AppUtils.getContext(), filePath, imageView);
            imageView.setVisibility(View.VISIBLE);
        }else{
            // An empty or missing list saves an empty image answer and hides the preview.
            saveImageAnswer(qidPinlei, "","3","","");
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a gallery selection. The passed selectList is replaced by the picker result read
     * from the intent, each picked file is recorded as temp media, and the new names are appended
     * to any image list already saved for qid. Nothing happens when the picker returns no items.
     */
    public void handlePictureSelectResult(List<SaveQuestionAnswer> answers,List<LocalMedia> selectList,QuestionTaskBean task,
                                          String qid,Intent intent){
        ImageView imageView = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.upload_photo);
        ImageView iv_answer = (ImageView) ((View)itemViews.get(qid)).findViewById(R.id.iv_answer);

        selectList = PictureSelector.obtainMultipleResult(intent);
        if (selectList != null && !selectList.isEmpty()){
            DisplayUtils.loadImage(AppUtils.getContext(), selectList.get(selectList.size() - 1).getPath(), imageView);
            StringBuffer image = new StringBuffer();
            for (int i = 0; i < selectList.size(); i++) {
                String filePath = selectList.get(i).getPath();
                //本地存储文件地址
                MediaTempSave mts = new MediaTempSave();
                mts.setTaskId(task.getTask().getId());
                mts.setQuestionId(qid);
                mts.setFilePath(filePath);
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                mts.setFileName(fileName);
                dataSource.saveMediaTempSave(mts);
                // Names are joined with ";" without a trailing separator; getFileName on a bare
                // name returns it unchanged.
                if (i == selectList.size() - 1) {
                    image.append(getFileName(fileName));
                } else {
                    image.append(getFileName(fileName) + ";");
                }
            }
            //查看本地是否已经有照片了
            String oldPhoto = "";
            // Takes the image of the last stored answer for qid. Example: an old value "a.jpg"
            // plus picks x.jpg and y.jpg saves "a.jpg;x.jpg;y.jpg".
            if (answers != null) {
                for (int j = 0; j < answers.size(); j++) {
                    if (answers.get(j).getQId().equals(qid)) {
                        oldPhoto = answers.get(j).getImage();
                    }
                }
            }
            StringBuffer photoAll = new StringBuffer();
            //如果本地已经有照片了，就把照片信息加上
            if (!StringUtils.isEmpty(oldPhoto)) {
                photoAll.append(oldPhoto);
                photoAll.append(";");
                photoAll.append(image);
            } else {
                photoAll.append(image);
            }
            //显示照片列表
            DisplayUtils.loadImage(AppUtils.getContext(), selectList.get(selectList.size() - 1).getPath(), imageView);
            imageView.setVisibility(View.VISIBLE);
            if(iv_answer != null){
                iv_answer.setImageResource(R.mipmap.unanswer);
            }
            saveImageAnswer(qid, "", "3", photoAll.toString(), "");
        }
    }

    /**
     *点击提交或者返回 答题
     * @param answers 已经保存的的答案
     * @param category
     * @param isSubmit 提交或者是返回
     */

    public void submitCategory(List<SaveQuestionAnswer> answers, CategoryQuestionBean category, boolean isSubmit) {
        // 提交的时候需要保存答案
        if (isSubmit) {
            // Text and choice answers are only captured from the widgets here, so they are written
            // out before the required check.
            saveCategoryInputs(category);
            // With a null or empty list the page just finishes without returning a category.
            // Otherwise the category is returned only when every required id has an answer or
            // image; if not, a toast is shown and the page stays open.
            if (answers != null && answers.size() > 0) {
                if (checkMustAnswered(answers)) {
                    backToCategory(category.getId(), category.getName(), answers);
                } else {
                    view.showToast(ResourceUtils.getString2(R.string.activity146));
                }
            } else {

                view.finishActivity();
            }
        } else {
            // Going back discards this page's answers: the list is cleared and the category is
            // returned with null answers, so answers must not be null on this path.
            answers.clear();
            backToCategory(category.getId(), category.getName(), null);
        }
    }

    /**
     * Stamps the end time from the two start times via DateUtils, then starts the media upload.
     * The answer JSON is posted from UploadCallback.onFinished, after the uploader reports
     * completion.
     */
    public void submitAnswer(AllSaveQuestionAnswer submit){
        String endTime = DateUtils.getFormattedTimeOffset(submit.getStartTime(),
                submit.getCurrentStartTime());
        submit.setEndTime(endTime);
        UploadCallback callback = new UploadCallback(dataSource, submit);
        callback.startUploadAll();
    }

    /**
     * Opens the splicing detail screen for a stitched-photo question. It passes the saved image
     * string and stitch groups of the last matching answer (the groups as Gson JSON), plus the
     * question's stitch and output settings.
     */
    public void startSplicingDetails(List<SaveQuestionAnswer> answers,
                                     AllSaveQuestionAnswer submit, PagingQuestionBean pagingQuestion, String qid,
                                     String checkFuzzy, String obliqueValue){
        Intent myintent = new Intent(AppUtils.getContext(), SplicingdetailsActivity.class);
        myintent.putExtra("upUploadBoolean", true);
        myintent.putExtra("uploadNumMax", 1000);
        myintent.putExtra("qid", pagingQuestion.getId());
        SplicingDataList splicingDataList = new SplicingDataList();
        String path = "";
        for (int temp = 0; temp < answers.size(); temp++){
            if (answers.get(temp).getQId().equals(pagingQuestion.getId())){
                path = answers.get(temp).getImage();
                splicingDataList.setStichImage(answers.get(temp).getStichImage());
            }
        }
        myintent.putExtra("image", path);

        myintent.putExtra("splicingDataList", new Gson().toJson(splicingDataList, SplicingDataList.class));
        myintent.putExtra("obliqueValve", pagingQuestion.getCheckOblique());
        myintent.putExtra("checkFuzzy", pagingQuestion.getCheckFuzzy());
        // The caller's checkFuzzy goes to "threshold" and obliqueValue to "checkOblique", while
        // the question's own values go to "checkFuzzy" and "obliqueValve".
        myintent.putExtra("threshold",checkFuzzy);
        myintent.putExtra("checkStich",pagingQuestion.getCheckStich());
        myintent.putExtra("isOutoutImage",pagingQuestion.getIsOutputImage());

        // mNum and mRatio come from the question as text. Any failure, including a null value,
        // sets both extras to the fallbacks 20 and 0.08.
        try {
            myintent.putExtra("mNum", Integer.parseInt(pagingQuestion.getMNum()));
            myintent.putExtra("mRatio", Double.parseDouble(pagingQuestion.getMRatio().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            myintent.putExtra("mNum", 20);
            myintent.putExtra("mRatio", 0.08);
        }

        myintent.putExtra("mylocation", location);
        myintent.putExtra("checkOblique",obliqueValue);
        myintent.putExtra("responsedId", submit.getResponseId());
        myintent.putExtra("picratio",""+ getCompressValue(submit));
        myintent.putExtra("isspecial", false);
        myintent.putExtra("taskid",pagingQuestion.getTaskid());
        myintent.putExtra("subtaskid", submit.getSubTaskId());
        view.startSplicing(myintent);
    }

    /**
     * Returns to the question list with the category id as "pinleiPositionId" and a Category
     * holding that id, the second argument as its name, and the answers (null when going back).
     */
    private void backToCategory(String pinleiPositionId, String pinleiMustAnswer,
                                List<SaveQuestionAnswer> answers) {
        Intent intent = new Intent();
        intent.putExtra("pinleiPositionId", pinleiPositionId);
        Category category = new Category();
        category.setCategoryId(pinleiPositionId);
        category.setCategoryName(pinleiMustAnswer);
        category.setCategoryAnswers(answers);
        intent.putExtra("category", category);
        view.backQuestion(intent);
    }

    /**
     * Counts, for each required id, every answer with that id whose text or image is non-empty,
     * and passes when the count reaches the number of required ids. With no required ids it passes
     * at once. Each matching entry adds one, so two filled entries for the same id count twice.
     */
    public boolean checkMustAnswered(List<SaveQuestionAnswer> answers) {
        if (mustAnswerIds != null && mustAnswerIds.size() > 0) {
            int position = 0;
            for (int i = 0; i < mustAnswerIds.size(); i++) {
                String id = mustAnswerIds.get(i);
                for (int j = 0; j < answers.size(); j++) {
                    if (answers.get(j).getQId().equals(id) && (!StringUtils.isEmpty(answers.get(j).getAnswer())
                            || !StringUtils.isEmpty(answers.get(j).getImage()))) {
                        position++;
                    }
                }
            }
            if (position >= mustAnswerIds.size()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reads each question's widgets from itemViews and saves them through saveImageAnswer. Text
     * (type "0") is always saved, empty text included, while single and multiple choice are saved
     * only when something is selected. Photo and description questions are not handled here.
     */
    private void saveCategoryInputs(CategoryQuestionBean category) {
        for (int j = 0; j < category.getQuestion().size(); j++) {
            PagingQuestionBean question = category.getQuestion().get(j);
            // This local view shadows the presenter's view field for the rest of the method.
            View view = (View) itemViews.get(question.getId());
            if ("0".equals(question.getType())) {
                //getText
                EditText secondTaskEdit = (EditText) view.findViewById(R.id.secondTaskEdit);
                String answer = secondTaskEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(answer)) {
                    saveImageAnswer(question.getId(), answer, "0", "","");
                } else {
                    saveImageAnswer(question.getId(), "", "0", "","");
                }
            } else if ("1".equals(question.getType())) {
                SimpleRadioGroup fiveTaskRadioGroup = (SimpleRadioGroup) view.findViewById(R.id.fiveTaskRadioGroup);
                EditText otherAnswer = (EditText)view.findViewById(R.id.otherAnswer);
                String other = "";
                if (otherAnswer != null && otherAnswer.getText().toString().trim().length() > 0){
                    other = otherAnswer.getText().toString().trim();
                }
                // Radio ids are the option indexes set by addQuestionView, so choosing the third
                // option saves "2". -1 is treated as no selection, and then nothing is saved.
                String id = String.valueOf(fiveTaskRadioGroup.getCheckedRadioButtonId());
                if (!StringUtils.isEmpty(id) && !"-1".equals(id)) {
                    saveImageAnswer(question.getId(), id, "1", "",other);
                }
            } else if ("2".equals(question.getType())) {
                LinearLayout sevenContent = (LinearLayout) view.findViewById(R.id.sevenTaskContent);
                EditText editTextPlus = (EditText) sevenContent.findViewById(R.id.editTextPlus);
                CheckBox checkBoxPlus = (CheckBox) sevenContent.findViewById(R.id.checkBoxPlus);
                List<Integer> list = new ArrayList<>();
                if (sevenContent != null) {
                    // Only direct CheckBox children are collected, in layout order. The 'other'
                    // checkbox sits inside its own inflated layout and is appended separately
                    // below.
                    int nums = sevenContent.getChildCount();
                    for (int i = 0; i < nums; i++) {
                        View tempView = sevenContent.getChildAt(i);
                        if (tempView instanceof CheckBox) {
                            if (((CheckBox) tempView).isChecked()) {
                                list.add(tempView.getId());
                            }
                        }
                    }
                    StringBuffer ids = new StringBuffer();
                    for (int k = 0; k < list.size(); k++) {
                        if (k == list.size() - 1) {
                            ids.append(list.get(k));
                        } else {
                            ids.append(list.get(k) + ",");
                        }
                    }
                    // The 'other' checkbox id equals the option count. Example: three options with
                    // the first and third checked plus other gives "0,2,3".
                    if (checkBoxPlus != null && checkBoxPlus.isChecked()) {
                        LenzLogger.debug("checkBoxPlus.getId() = " + checkBoxPlus.getId());
                        if (ids.toString().trim().length() > 0) {
                            ids.append("," + checkBoxPlus.getId());
                        } else {
                            ids.append(checkBoxPlus.getId() + "");
                        }
                    }
                    String other = "";
                    if (editTextPlus != null && editTextPlus.getText().toString().trim().length() > 0){
                        other = editTextPlus.getText().toString().trim();
                    }
                    String answer = ids.toString();
                    // Nothing is saved when no box is checked.
                    if (!StringUtils.isEmpty(answer)) {
                        saveImageAnswer(question.getId(), answer, "2", "",other);
                    }
                }
            }
        }

    }

    /**
     * Returns the text after the last "/"; with no slash lastIndexOf gives -1, so the whole string
     * comes back. Example: "/a/b/c.jpg" gives "c.jpg".
     */
    public String getFileName(String filePath) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        return fileName;
    }

    /**
     * Maps the task's radio setting to a size: "0" is max, "1" mid, "2" or null/empty min, "3" no
     * compression (also setting noCompress), and any other number gives 100. A non-numeric setting
     * makes parseInt throw.
     */
    private int getCompressValue(AllSaveQuestionAnswer submit) {
        String radio = submit.getRadio();
        int compressrate = 2;
        if (radio != null && !"".equals(radio)){
            compressrate = Integer.parseInt(radio);
        }
        int size = 100;
        if (compressrate == 1) {
            size = Constants.midcompress;
        } else if (compressrate == 2) {
            size = Constants.mincompress;
        } else if (compressrate == 0) {
            size = Constants.maxcompress;
        } else if (compressrate == 3) {
            size = Constants.nocompress;
            noCompress = true;
        } else {
            size = 100;
        }
        return size;
    }

    /**
     * Inflates one item view by question type ("0" text, "1" single choice, "2" multiple choice,
     * "3" photo, "7" description), restores the saved answer into it, adds it to the view and
     * registers it in itemViews under the question id. Any other type code adds nothing.
     */
    public void addQuestionView(boolean readOnly, List<SaveQuestionAnswer> answers, PagingQuestionBean pagingQuestion,int Number) {
        final String questionType = pagingQuestion.getType();

        // Uses the last saved entry for this question with a non-empty answer or image; otherwise
        // a new empty object is used, so the getters below read its defaults.
        SaveQuestionAnswer answer = new SaveQuestionAnswer();
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getQId().equals(pagingQuestion.getId())
                    && (!TextUtils.isEmpty(answers.get(i).getAnswer())
                    ||  !TextUtils.isEmpty(answers.get(i).getImage()))) {
                answer = answers.get(i);
            }
        }
        if ("0".equals(questionType)) {
            final View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.fragment_completion_question, null);
            final ImageView iconPhoto = itemView.findViewById(R.id.taskPhoto);
            final TextView mTextView = itemView.findViewById(R.id.taskTitle);
            final ImageView iv_answer = itemView.findViewById(R.id.iv_answer);
            bindQuestionTitle(pagingQuestion,iconPhoto,mTextView,iv_answer,Number);
            // The "answer" icon marks a required question that is still empty, and "unanswer"
            // marks it filled; the listeners below switch between the two.
            if ("1".equals(pagingQuestion.getMustAnswer())) {
                iv_answer.setImageResource(R.mipmap.answer);
            } else{
                iv_answer.setImageResource(R.mipmap.unanswer);
            }
            LenzLogger.debug("tian kong ti jin lai le" + pagingQuestion.getTitle());
            final EditText secondTaskEdit = itemView.findViewById(R.id.secondTaskEdit);
            if (readOnly) {
                secondTaskEdit.setEnabled(false);
            }
            //v=0 1是数字
            if ("1".equals(pagingQuestion.getInputNum())) {
                secondTaskEdit.setInputType(3);//3为数字
            }
            // Saved answer text is restored directly. Otherwise otherAnswer is searched for an
            // "id|value" entry among "`"-separated entries: "q1|abc`q2|5" restores "5" for q2.
            // Without any "`" nothing is restored, and malformed entries are swallowed by the
            // empty catch.
            if (answer.getAnswer() != null) {
                secondTaskEdit.setText(answer.getAnswer());
                iv_answer.setImageResource(R.mipmap.unanswer);
            } else {
                try {
                    String others = answer.getOtherAnswer();
                    if (!StringUtils.isEmpty(others) && others.indexOf("`") > -1){
                        String[] textQuestion = others.split("`");
                        for (int j = 0;j < textQuestion.length;j++) {
                            String indexQuestion = textQuestion[j];
                            if (indexQuestion.indexOf("|") > -1) {
                                String [] detailsQuestion = indexQuestion.split("\\|");
                                for (int k=0;k < detailsQuestion.length;k++) {
                                    if (detailsQuestion[0].equals(pagingQuestion.getId())) {
                                        secondTaskEdit.setText(detailsQuestion[1]);
                                        iv_answer.setImageResource(R.mipmap.unanswer);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex){

                }
            }
            // Input kinds "10", "11" and "12" are filled from a dialog opened when the field gains
            // focus; every other kind is typed and checked when focus leaves.
            if ("10".equals(pagingQuestion.getInputNum()) || "11".equals(pagingQuestion.getInputNum())|| "12".equals(pagingQuestion.getInputNum())) {
                secondTaskEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus==true){
                            // Here view is the presenter's view field, not the listener's v
                            // argument.
                            view.setDialog(pagingQuestion,secondTaskEdit);
                        }
                    }
                });
            }else {
                secondTaskEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            //表单设置
                            String textValue = secondTaskEdit.getText().toString().trim();
                            // Each checked kind clears the field and shows its own message when
                            // non-empty text fails the matching StringUtils check. Text containing
                            // emoji is cleared for every kind.
                            if ("2".equals(pagingQuestion.getInputNum())) {
                                if (!StringUtils.isEmpty(textValue) && !StringUtils.isValidInput2(textValue)) {
                                    view.showToast(ResourceUtils.getString2(R.string.activity155));
                                    secondTaskEdit.setText("");
                                }
                            } else if ("3".equals(pagingQuestion.getInputNum())) {
                                if (!StringUtils.isEmpty(textValue) && !StringUtils.isValidInput3(textValue)) {
                                    view.showToast(ResourceUtils.getString2(R.string.activity156));
                                    secondTaskEdit.setText("");
                                }
                            } else if ("90".equals(pagingQuestion.getInputNum())) {
                                if (!StringUtils.isEmpty(textValue) && !StringUtils.isValidInput90(textValue)) {
                                    view.showToast(ResourceUtils.getString2(R.string.activity157));
                                    secondTaskEdit.setText("");
                                }
                            } else if ("91".equals(pagingQuestion.getInputNum())) {
                                if (!StringUtils.isEmpty(textValue) && !StringUtils.isValidInput91(textValue)) {
                                    view.showToast(ResourceUtils.getString2(R.string.activity158));
                                    secondTaskEdit.setText("");
                                }
                            } else if ("92".equals(pagingQuestion.getInputNum())) {
                                if (!StringUtils.isEmpty(textValue) && !StringUtils.isValidInput92(textValue)) {
                                    view.showToast(ResourceUtils.getString2(R.string.activity159));
                                    secondTaskEdit.setText("");
                                }
                            }


                            if (StringUtils.containsEmoji(textValue)) {
                                secondTaskEdit.setText("");
                                view.showToast(ResourceUtils.getString2(R.string.text_include_emoji));
                            }
                            LenzLogger.debug("shu ru wan le");
                        }
                    }
                });
            }

            // Only required questions get the text watcher; optional ones hide the marker
            // entirely.
            if ("1".equals(pagingQuestion.getMustAnswer())) {
                iv_answer.setImageResource(R.mipmap.answer);
                final ImageView ivAnswer = iv_answer;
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
                        }else {
                            ivAnswer.setImageResource(R.mipmap.unanswer);

                        }
                    }
                });
            } else {
                iv_answer.setVisibility(View.GONE);
            }
            view.addView(itemView);

            // Registration here is what lets saveCategoryInputs read this field's text later.
            itemViews.put(pagingQuestion.getId(), itemView);
        } else if ("1".equals(questionType)) {
            final View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.fragment_singlechoicquestion, null);
            ImageView iconPhoto = itemView.findViewById(R.id.taskPhoto);

            final TextView mTextView = itemView.findViewById(R.id.taskTitle);
            final ImageView iv_answer = itemView.findViewById(R.id.iv_answer);
            if ("1".equals(pagingQuestion.getMustAnswer())){
                iv_answer.setVisibility(View.VISIBLE);
            }else {
                iv_answer.setVisibility(View.GONE);
            }

            bindQuestionTitle(pagingQuestion,iconPhoto,mTextView,iv_answer,Number);

            final SimpleRadioGroup radioGroup = itemView.findViewById(R.id.fiveTaskRadioGroup);
            // Options are "`"-separated. Each radio gets its index as id, and that index is the
            // value later saved as the answer.
            final String[] items = pagingQuestion.getOptionValue().split("`");
            Boolean flag = false;
            List<String> ends = new ArrayList<>();
            // endCondition lists option indexes separated by ";" unless it contains "==". Example:
            // "1;3" makes picking the second or fourth option open the submit dialog.
            if (pagingQuestion.getEndCondition() != null
                    && pagingQuestion.getEndCondition().length() > 0
                    && !pagingQuestion.getEndCondition().contains("==")){
                ends =  Arrays.asList(pagingQuestion.getEndCondition().split(";"));
            }
            for (int j = 0; j < items.length; j++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_radiobutton, null);
                radioButton.setText(items[j]);
                if (readOnly) {
                    radioButton.setClickable(false);
                }
                radioButton.setId(j);
                final List<String> endsList = ends;
                final int index = j;
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                        if (ischecked) {
                            radioButton.setButtonDrawable(R.mipmap.select_subject_new);
                            if (endsList != null && endsList.size() >0) {
                                if (endsList.contains(String.valueOf(index))) {
                                    view.showAlertDialogSubmit();
                                }
                            }
                            // Moving focus to the chosen button also triggers focus-loss handling
                            // in any text field that held focus.
                            radioButton.setFocusable(true);
                            radioButton.setFocusableInTouchMode(true);
                            radioButton.requestFocus();
                            radioButton.requestFocusFromTouch();

                        } else {
                            radioButton.setButtonDrawable(R.mipmap.select_subject);
                        }
                    }
                });
                if (flag && Integer.parseInt("") == j) {
                    radioButton.setChecked(true);
                    radioButton.setButtonDrawable(R.mipmap.select_subject_new);
                    iv_answer.setImageResource(R.mipmap.unanswer);
                }
                radioGroup.addView(radioButton);
            }
            LenzLogger.debug("分页题单选必答 flag=" + flag + " " 
                    + pagingQuestion.getMustAnswer() + " " + pagingQuestion.getId());
            // For required questions, the group listener scans every child after each change.
            // Plain buttons are checked directly; wrapped ones are checked through the first child
            // of their LinearLayout.
            if (!flag && "1".equals(pagingQuestion.getMustAnswer())) {
                iv_answer.setImageResource(R.mipmap.answer);
                radioGroup.setOnCheckedChangeListener(new SimpleRadioGroup.OnCheckedIdChangeListener() {
                    @Override
                    public void onCheckedIdChanged(SimpleRadioGroup group, int checkedId) {
                        boolean flag = true;
                        //radioGroup也遍历是因为item有可能出现其它选项，而question添加的是radioButton，不能一起遍历
                        for (int i = 0; i < group.getChildCount(); i++) {
                            if (group.getChildAt(i) instanceof SimpleRadioButton){
                                if (((SimpleRadioButton) group.getChildAt(i)).isChecked()) {
                                    flag = false;
                                    break;
                                }
                            }else {
                                if (((SimpleRadioButton) ((LinearLayout)group.getChildAt(i)).getChildAt(0)).isChecked()) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            iv_answer.setImageResource(R.mipmap.answer);
                        } else {
                            iv_answer.setImageResource(R.mipmap.unanswer);
                        }
                    }
                });
            }
            // otherText "1" or "2" adds an extra radio whose id is the option count and shows the
            // otherAnswer field, whose text saveCategoryInputs saves as otherAnswer.
            if ("1".equals(pagingQuestion.getOtherText()) || "2".equals(pagingQuestion.getOtherText())) {
                //加入一个单选项
                RadioButton radioButton = (RadioButton) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_radiobutton, null);
                radioButton.setText("其它选项");
                radioButton.setId(items.length);
                radioGroup.addView(radioButton);
                //加入一个输入框，输入其它选项的内容

                EditText otherAnswer = (EditText)itemView.findViewById(R.id.otherAnswer);
                otherAnswer.setVisibility(View.VISIBLE);
            }

            // Restores by parsing the saved answer as an id and checking the matching child.
            // setChecked runs the listeners above, so the marker and any end-condition dialog
            // react as they would to a tap. A non-numeric answer makes parseInt throw.
            if (answer.getAnswer() != null) {
                for(int j=0; j<radioGroup.getChildCount(); j++){
                    //判断子项是否为RadioButton，否则为LinearLayout(父布局)
                    if (radioGroup.getChildAt(j) instanceof RadioButton){
                        RadioButton selectBtn = (RadioButton) radioGroup.getChildAt(j);
                        if(selectBtn.getId() == Integer.parseInt(answer.getAnswer())){
                            selectBtn.setChecked(true);
                            break;
                        }
                    }else {
                        RadioButton selectBtn = (RadioButton) ((LinearLayout)radioGroup.getChildAt(j)).getChildAt(0);
                        if(selectBtn.getId() == Integer.parseInt(answer.getAnswer())){
                            selectBtn.setChecked(true);
                            break;
                        }
                    }

                }
            }
            view.addView(itemView);
            itemViews.put(pagingQuestion.getId(), itemView);
        } else if ("2".equals(questionType)) {
            View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.fragment_multichoicequestion, null);
            final ImageView iv_answer = (ImageView) itemView.findViewById(R.id.iv_answer);
            if ("1".equals(pagingQuestion.getMustAnswer())){
                iv_answer.setVisibility(View.VISIBLE);
            }else {
                iv_answer.setVisibility(View.GONE);
            }
            final LinearLayout checkboxLayout = (LinearLayout) itemView.findViewById(R.id.sevenTaskContent);
            checkboxLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView iconPhoto = (ImageView) itemView.findViewById(R.id.taskPhoto);
            final TextView mTextView = (TextView) itemView.findViewById(R.id.taskTitle);

            bindQuestionTitle(pagingQuestion,iconPhoto,mTextView,iv_answer,Number);
            // Options are "`"-separated, and each checkbox gets its index as id.
            final String[] items = pagingQuestion.getOptionValue().split("`");
            String contents = "";
            String[] contentarray = new String[0];
            Boolean flag = false;
            List<String> variables = new ArrayList<>();
            if (pagingQuestion.getVariables() != null
                    && pagingQuestion.getVariables().length() > 0
                    && !pagingQuestion.getVariables().contains("values")){
                variables =  Arrays.asList(pagingQuestion.getVariables().split(";"));
            }

            //判断answer 是单选的回显数据还是多个checkbox选中数据
            if (answer != null && answer.getAnswer() != null ){
                contents = answer.getAnswer();
                flag = true;
            } else{
                try {
                    String others = answer.getOtherAnswer();
                    if (!StringUtils.isEmpty(others) && others.indexOf("`") > -1 ){
                        String[] textQuestion = others.split("`");
                        for (int j = 0;j < textQuestion.length;j++) {
                            String indexQuestion = textQuestion[j];
                            if (indexQuestion.indexOf("|") > -1) {
                                String [] detailsQuestion = indexQuestion.split("\\|");
                                for (int k=0;k < detailsQuestion.length;k++) {
                                    if (detailsQuestion[0].equals(pagingQuestion.getId())) {
                                        contents = detailsQuestion[1];
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex){

                }
            }
            if (contents != null && !"".equals(contents)){
                contentarray = contents.split(",");
            }else {
                contentarray = new String[0];
            }
            // Each checkbox starts checked when its index is in contents; for example, "0,2"
            // checks the first and third options.
            for (int j = 0; j < items.length; j++) {
                //循环遍历输出多选题选项
                final CheckBox checkBox = (CheckBox) LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_checkbox, null);
                checkBox.setText(items[j]);
                checkBox.setId(j);
                if (readOnly) {
                    checkBox.setClickable(false);
                    checkBox.setEnabled(false);
                }

                // The listener is set before setChecked, so restored boxes also update the marker.
                // Unchecking rescans the whole layout via noCheckboxChecked.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                        if (ischecked){
                            iv_answer.setImageResource(R.mipmap.unanswer);
                        }else {
                            if (noCheckboxChecked(checkboxLayout)){
                                iv_answer.setImageResource(R.mipmap.answer);
                            }else {
                                iv_answer.setImageResource(R.mipmap.unanswer);
                            }
                        }
                    }
                });
                if (flag && contentarray.length>0 && (Arrays.asList(contentarray)).contains(String.valueOf(j))) {
                    checkBox.setChecked(true);
                    iv_answer.setImageResource(R.mipmap.unanswer);
                }
                checkboxLayout.addView(checkBox);
            }

            // The 'other' checkbox gets an id equal to the option count, matching what
            // saveCategoryInputs appends.
            if ("1".equals(pagingQuestion.getOtherText())  || "2".equals(pagingQuestion.getOtherText())) {
                //加一个checkBox
                View checkPlusView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.question_checkboxother, null);
                final CheckBox checkBoxPlus = (CheckBox) checkPlusView.findViewById(R.id.checkBoxPlus);
                checkBoxPlus.setText(ResourceUtils.getString2(R.string.activity162));
                checkBoxPlus.setId(items.length);
                checkBoxPlus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                        // With otherText "2", checking while otherChecked already holds true for
                        // this question shows a toast and unchecks the box. That uncheck re-enters
                        // this listener and sets both maps to false.
                        if (ischecked){
                            if ("2" .equals(pagingQuestion.getOtherText())) {
                                if (Boolean.TRUE.equals(otherChecked.get(pagingQuestion.getId()))) {
                                    view.showToast(ResourceUtils.getString2(R.string.activity163));
                                    checkBoxPlus.setChecked(false);
                                    return;
                                } else {
                                    otherChecked.put(pagingQuestion.getId(),true);
                                    otherSelected.put(pagingQuestion.getId(),true);
                                }
                            }
                            if ("1".equals(pagingQuestion.getMustAnswer())) {
                                iv_answer.setImageResource(R.mipmap.unanswer);
                            }
                        }else {
                            otherChecked.put(pagingQuestion.getId(),false);
                            otherSelected.put(pagingQuestion.getId(),false);
                        }
                    }
                });

                EditText editTextPlus = (EditText) checkPlusView.findViewById(R.id.editTextPlus);
                // The 'other' text field takes numeric input when inputNum is "90", "91" or "92".
                if (pagingQuestion.getInputNum() != null
                        && ("90".equals(pagingQuestion.getInputNum())
                        || "91".equals(pagingQuestion.getInputNum())
                        || "92".equals(pagingQuestion.getInputNum()))) {
                    editTextPlus.setInputType(3);//3为数字
                }
                checkboxLayout.addView(checkPlusView);

            }
            if (!flag && "1".equals(pagingQuestion.getMustAnswer())) {
                iv_answer.setImageResource(R.mipmap.answer);
            }
            itemViews.put(pagingQuestion.getId(), itemView);
            view.addView(itemView);
        } else if ("3".equals(questionType)){
            View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.fragment_imagequestion, null);
            final ImageView iv_answer = (ImageView) itemView.findViewById(R.id.iv_answer);
            final TextView iconPhoto = itemView.findViewById(R.id.taskTitle);
            if ("1".equals(pagingQuestion.getMustAnswer())){
                iv_answer.setVisibility(View.VISIBLE);
            }else {
                iv_answer.setVisibility(View.GONE);
            }
            // The title is set here without bindQuestionTitle, so photo questions show no title
            // media.
            iconPhoto.setText(Html.fromHtml(Number + "." + pagingQuestion.getTitle()));
            final Button takePhotoButton = (Button) itemView.findViewById(R.id.endTaskTakePhoto);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.upload_photo);
            if ("8".equals(pagingQuestion.getOptionValue())){
                takePhotoButton.setBackground(ResourceUtils.getDrawable2(R.mipmap.pic_stitch_task_icon));
            }else {
                takePhotoButton.setBackground(ResourceUtils.getDrawable2(R.mipmap.take_photo));
            }


            if (readOnly){
                takePhotoButton.setEnabled(false);
            }else {
                takePhotoButton.setEnabled(true);
            }

            // Tapping the preview opens the image viewer, except for stitched questions.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"8".equals(pagingQuestion.getOptionValue())){
                        view.startImagesShow(pagingQuestion.getId());

                    }
                }
            });

            takePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhotoButton.setFocusable(true);
                    takePhotoButton.setFocusableInTouchMode(true);

                    // Stores the question id under "FENYEID" before any capture flow starts.
                    PreferenceUtils.putString2(AppUtils.getContext(), "FENYEID", pagingQuestion.getId());

                    // optionValue "1" opens the camera and "8" the splicing flow, each only when
                    // more than 50 MB of external storage is free; "0" asks the view for a dialog
                    // instead.
                    if ("1".equals(pagingQuestion.getOptionValue())) {
                        takePhotoButton.requestFocus();
                        takePhotoButton.requestFocusFromTouch();
                        if (FileUtils.getExternalAvailableMb() > 50L) {
                            long time = new Date().getTime() / 1000;
                            view.takePicturePaging(pagingQuestion);

                        } else {
                            view.showToast(ResourceUtils.getString2(R.string.memory_msg));
                        }
                    } else if ("8".equals(pagingQuestion.getOptionValue())) {
                        takePhotoButton.requestFocus();
                        takePhotoButton.requestFocusFromTouch();
                        if (FileUtils.getExternalAvailableMb() > 50L) {
                            long time = new Date().getTime() / 1000;
                            view.takePictureSplicingetails(pagingQuestion);
                        } else {
                            view.showToast(ResourceUtils.getString2(R.string.memory_msg));
                        }
                    } else if ("0".equals(pagingQuestion.getOptionValue())){
                        view.showAlertDialog(pagingQuestion);
                    }
                }
            });

            final ImageView ivUploadPhoto = itemView.findViewById(R.id.upload_photo);

            Boolean flag = false;
            final TextView tvSurplus = itemView.findViewById(R.id.tv_surplus);


            if (!flag && "1".equals(pagingQuestion.getMustAnswer())) {
                iv_answer.setImageResource(R.mipmap.answer);
            }

            // Restores the preview from the last file name in the saved ";" list, looked up in the
            // temp-media table. The first record's path is shown, so at least one record must
            // exist.
            if (!StringUtils.isEmpty(answer.getImage())){
                String[] split = answer.getImage().split(";");

                if (split.length > 0){
                    List<MediaTempSave> mediaTempSaves = dataSource.queryMediaTempSaves(split[split.length - 1]);
                    String filePath = mediaTempSaves.get(0).getFilePath();
                    imageView.setVisibility(View.VISIBLE);
                    ivUploadPhoto.setVisibility(View.VISIBLE);
                    iv_answer.setImageResource(R.mipmap.unanswer);
                    DisplayUtils.loadImage(AppUtils.getContext(), filePath, imageView);
                }

            }
            view.addView(itemView);

            // Read-only pages keep the preview visible but not clickable.
            if (readOnly){
                imageView.setClickable(false);
                imageView.setEnabled(false);
            }
            itemViews.put(pagingQuestion.getId(), itemView);
        } else if ("7".equals(questionType)) {
            // Description items show only the number and title; null is passed for the marker, so
            // bindQuestionTitle skips it.
            View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.fragment_textdescriptionquestion, null);
            final ImageView iconPhoto  = itemView.findViewById(R.id.taskPhoto);
            final TextView mTextView  = itemView.findViewById(R.id.taskTitle);
            bindQuestionTitle(pagingQuestion,iconPhoto, mTextView, null,Number);

            view.addView(itemView);
            itemViews.put(pagingQuestion.getId(), itemView);
        }
    }

    /**
     * Loads title media from QuestionActivity.webUrl plus the relative path and opens it full size
     * on tap. It shows the marker only when mustAnswer is "1", so mustAnswer must not be null when
     * a marker is passed. The title renders "Number.title" as HTML, so 3 and "<b>Size</b>" show
     * "3." followed by a bold "Size".
     */
    private void bindQuestionTitle(PagingQuestionBean question, ImageView iconPhoto,TextView mTextView,
                                   final ImageView iv_answer,int Number ) {
        //下载显示资源图片
        if (!StringUtils.isEmpty(question.getTitleMedia())){
            final String resources = QuestionActivity.webUrl+question.getTitleMedia();
            DisplayUtils.loadImage(AppUtils.getContext(), resources, iconPhoto);
            iconPhoto.setVisibility(View.VISIBLE);
            iconPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.titleImagesShow(resources);
                }
            });
        }
        //必答题打*
        if (iv_answer != null){
            if (question.getMustAnswer().equals("1")) {
                iv_answer.setVisibility(View.VISIBLE);
            } else {
                iv_answer.setVisibility(View.GONE);
            }
        }
        String SpanLogicText = Number + "." + question.getTitle();
        mTextView.setText(Html.fromHtml(SpanLogicText));
    }

    /**
     * 保存

     * @param answerText   文本答案
     * @param type       题目类型
     * @param imageArray 图片地址
     */
    public void saveImageAnswer(String questionId, String answerText, String type, String imageArray, String otherAnswer) {
        // Used for every question type, not only photos; the view receives the new answer keyed by
        // question id via setImageAnswer.
        SaveQuestionAnswer answer = new SaveQuestionAnswer();
        answer.setAnswer(answerText);
        answer.setQId(questionId);
        answer.setType(type);
        answer.setImage(imageArray);
        answer.setOtherAnswer(otherAnswer);
        view.setImageAnswer(questionId, answer);
    }

    /**
     * 保存

     * @param answerText   文本答案
     * @param type       题目类型
     * @param imageArray 图片地址
     */
    public void saveSplicingAnswer(String questionId, String answerText, String type, String imageArray, String otherAnswer,
                                   List<SplicingData> imagesArray) {
        // Same as saveImageAnswer but also attaches the stitch groups, which startSplicingDetails
        // reads back from the answer.
        SaveQuestionAnswer answer = new SaveQuestionAnswer();
        answer.setAnswer(answerText);
        answer.setQId(questionId);
        answer.setType(type);
        answer.setImage(imageArray);
        answer.setOtherAnswer(otherAnswer);
        answer.setStichImage(imagesArray);
        view.setImageAnswer(questionId, answer);
    }

    /**
     * 多选题check检查
     *
     * @param linearLayout
     * @return
     */
    private Boolean noCheckboxChecked(LinearLayout linearLayout) {
        // Children that are not a CheckBox are taken to be the inflated 'other' layout and must
        // contain checkBoxPlus. Returns true only when no box at all is checked.
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            //循环遍历输出多选题选项
            View view = linearLayout.getChildAt(j);
            if (view instanceof CheckBox) {
                if (((CheckBox) linearLayout.getChildAt(j)).isChecked()) {
                    return false;
                }
            } else {
                if (((CheckBox) view.findViewById(R.id.checkBoxPlus)).isChecked()) {
                    return false;
                }
            }

        }
        return true;
    }


    /**
     * Wraps the task answers with the stored device and a user whose id is taskUid, then posts
     * them through resetState with the token read at construction.
     */
    private void uploadAnswers(AllSaveQuestionAnswer submit){
        SubmitAnswerRequest request = new SubmitAnswerRequest();

        request.setDevice(device);

        UserBean user = new UserBean();
        user.setId(taskUid);
        request.setUser(user);

        request.setReqobj(submit);

        Map<String, okhttp3.RequestBody> body = new HashMap<>();
        // The request is sent as a JSON part named "input".
        body.put("input", JsonRequestBody.toRequestBody(request));

        // The call runs with the schedulers from RxTransformers, and the unwrapped response is
        // handled in onNext below.
        addSubscription(dataSource.resetState(token, body)
                        .compose(RxTransformers.applySchedulers())
                        .compose(RxTransformers.unwrapResponse())
                        .subscribeWith(new BaseErrorSubscriber<RetStatus>(view) {
                            @Override
                            public void onNext(RetStatus retStatus) {
                                handleRetStatus(retStatus);
                            }

                            public void handleRetStatus(RetStatus retStatus) {
                                view.dismiss();
                                // retCode "0" means success: the message is shown, the local
                                // answer file is deleted and the next screen is started. Any other
                                // code only shows the server message and keeps the local data.
                                if ("0".equals(retStatus.getRetCode())){
                                    view.showToast(retStatus.getErrMsg());
                                    saveAnswerLocally(submit);
                                    view.startActivity();
                                } else {
                                    view.showToast(retStatus.getErrMsg());
                                }
                            }
                        })
        );
    }

    /**
     * Removes the locally stored answer file for this submission via AnswerUtils; in this class it
     * is called only after a successful upload.
     */
    public  void saveAnswerLocally(AllSaveQuestionAnswer submit){
        AnswerUtils.deleteAnswerFile(submit);
    }

    /**
     * MediaUploader subclass that connects upload events to this presenter: completion posts the
     * answers, partial failure reports the failed file names, and progress drives the dialog.
     */
    class UploadCallback extends MediaUploader {
        public UploadCallback(DataSourceProxy dataSource, AllSaveQuestionAnswer answer) {
            super(dataSource, answer);
        }

        @Override
        public void onFinished(String retStatus, AllSaveQuestionAnswer allSaveQuestionAnswer) {
            // Posts the answer object passed back by the uploader, not the one given to the
            // constructor.
            uploadAnswers(allSaveQuestionAnswer);
        }

        @Override
        public void onPartialFailure(int currentState, ArrayList<String> filenames) {
            view.dismiss();
            // Lists the failed files when names are given; otherwise shows a generic message.
            if (filenames != null && filenames.size() > 0){
                view.showDialogSubmit(filenames);
            }else{
                view.showToast(ResourceUtils.getString2(R.string.activity92));
            }
        }

        @Override
        public void onProgress(int unUploadCount, int total) {
            // Keeps the base progress handling before updating the dialog with the remaining and
            // total counts.
            super.onProgress(unUploadCount, total);
            view.showProgressDialog(unUploadCount,total);
        }
    }
}
