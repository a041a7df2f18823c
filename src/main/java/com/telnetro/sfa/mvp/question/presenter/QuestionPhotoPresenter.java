/*
 * Presenter for photo-type survey questions. It opens the camera, stitching or album screen
 * through the view, then takes the returned file paths, stores each in the media repository and
 * appends its file name to the answer's semicolon-separated image string for the question's
 * position. checkAndTakePhoto runs initAnswerState first, and that method fills the shared fields
 * the launch intents carry: image count, upload limit, compression ratio, blur and tilt
 * thresholds, and the location text. For "door" images a Baidu LocationClient is started; its
 * listener pushes one coordinate and address pair to the view and then stops the client. Answers
 * are looked up by question position, and several steps append a new answer when none exists at
 * that position.
 */
package com.telnetro.sfa.mvp.question.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.google.gson.Gson;
import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SplicingData;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.bean.response.SplicingDataList;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.PhotoContract;
import com.telnetro.sfa.mvp.ui.activity.question.MyCameraNewNew;
import com.telnetro.sfa.mvp.ui.activity.question.SplicingdetailsActivity;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.MediaUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  拍摄图片类型逻辑处理类
 */
public class QuestionPhotoPresenter extends BasePresenter<PhotoContract.View2> implements PhotoContract.Presenter {

    /**
     * Repository of MediaTempSave rows keyed by file name. Answer image strings hold only names,
     * so getFilePaths, showMediaPreview and handleCameraResult turn names back into paths through
     * it.
     */
    private DataSourceProxy mediaRepository;

    public QuestionPhotoPresenter(DataSourceProxy mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

     // 定位相关
    LocationClient locationClient;
    private MyLocationConfiguration.LocationMode locationMode;
    private boolean locating;
    /**
     * Registered on every new client that startLocation creates, so a restart keeps delivering
     * fixes to the same listener.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    /**
     * Offset between the answer's start time and current start time, computed by initAnswerState.
     * checkAndTakePhoto passes it to startCameraActivity.
     */
    private long answerDuration;
    // 描述信息
    private String myLocation;

    // 拍照限制
    private boolean unlimitedCount = true;
    /**
     * Upload limit from the question. A value of 0 means unlimited and is replaced by 100, so the
     * remaining count sent on is uploadNumMax - imageCount. For example, a limit of 5 with 3
     * images leaves 2; a limit of 0 with 3 images leaves 97.
     */
    private int uploadNumMax = 0;
    /**
     * Number of ';'-separated names already in the answer's image string at the current position,
     * recounted by initAnswerState.
     */
    private int imageCount = 0;

    //图片质量
    private String radioValue;
    /**
     * Chosen from the answer's radio value (default 2) and mapped to picRatio: 0 gives
     * maxcompress, 1 gives midcompress, 2 gives mincompress and 3 gives nocompress.
     */
    private int compressLevel = 0;
    private int picRatio = 100;
    /**
     * Becomes true when compression level 3 is chosen, and is sent to both capture screens as
     * isnosign.
     */
    private boolean isNoSign = false;
    /**
     * Both thresholds come from the first '_'-separated piece of the task's valve strings. The
     * camera intent sends obliqueThreshold under "threshold" and fuzzyThreshold under
     * "checkOblique".
     */
    private double obliqueThreshold;
    private double fuzzyThreshold;

    /**
     * Filled in startCameraActivity; the directory fields are created on disk there before the
     * camera screen opens.
     */
    private String tempDir;// 当前图片文件名
    private String pictureDir;//图片路径
    private String videoDir;//视频路径
    private String savePicturesDir;// 图片保存路径

    // 本地存储的地理位置描述
    String locationDesc = PreferenceUtils.getString(AppUtils.getContext(), "myLocationDesc", "null");


    /**
     * Stops any previous client before replacing it, so only one client reports. The options turn
     * on GPS, ask for BD09LL coordinates and an address (so getAddrStr is filled), and set a 1000
     * ms scan span. The listener stops the client after its first valid fix.
     */
    @Override
    public void startLocation() {
        locating = true;
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(AppUtils.getContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType(String.valueOf(CoordType.BD09LL));
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /*
     * 根据问题选项值，跳转到相应的图片获取页面
     */
    @Override
    public void checkAndTakePhoto(QuestionTaskBean questionTask, AllSaveQuestionAnswer questionAnswer, Question question, int position) {
        // inputMode (from getInputNum) decides first: "1" opens the camera and "0" hands the
        // question to view.bindQuestion. Only when it is neither does optionValue choose, in the
        // same way. In every branch, option value "8" opens the stitching screen instead.
        String optionValue = question.getOptionValue();
        String inputMode = null;
        inputMode = question.getInputNum();
            // Must run before the limit checks below, because it recounts imageCount and reloads
            // uploadNumMax and unlimitedCount for this question.
            initAnswerState(questionTask, questionAnswer, question, position);
        // Requires mounted external storage, more than 50 MB free there and more than 10 MB of
        // free memory; otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (FileUtils.getExternalAvailableMb() > 50 && FileUtils.getAvailableMemoryMb(AppUtils.getContext()) > 10) {
                // 拍照+上传 及上传类型区分（是否是特殊标识 是否 需要重拍等）
                if (inputMode != null && !"".equals(inputMode) && "1".equals(inputMode)) {
                    if ("door".equals(question.getImageType())) {
                        startLocation();
                    }
                    // Blocks only when a limit is set and already reached. For example, a limit of
                    // 3 with image "a;b;c" shows the picture_limit toast.
                    if (!unlimitedCount && uploadNumMax <= imageCount) {
                        view.showToast(ResourceUtils.getString2(R.string.picture_limit));
                    } else {
                        if ("8".equals(question.getOptionValue())){ //手机拼接
                            startSplicingActivity(questionTask,question,questionAnswer, position);
                        }else {
                            startCameraActivity(questionTask, questionAnswer, position, answerDuration, uploadNumMax - imageCount, unlimitedCount);
                        }
                    }
                }else if (inputMode != null && !"".equals(inputMode) && "0".equals(inputMode)) {
                    if ("door".equals(question.getImageType())) {
                        startLocation();
                    }
                    if (!unlimitedCount && uploadNumMax <= imageCount) {
                        view.showToast(ResourceUtils.getString2(R.string.picture_limit));
                    } else {
                        if ("8".equals(question.getOptionValue())){ //手机拼接
                            startSplicingActivity(questionTask,question,questionAnswer, position);
                        }else {
                            view.bindQuestion(questionTask, questionAnswer, position, uploadNumMax - imageCount, unlimitedCount);
                        }
                    }
                }  else if ("0".equals(optionValue)) {
                    initAnswerState(questionTask, questionAnswer, question, position);
                    if (!unlimitedCount && uploadNumMax <= imageCount) {
                        view.showToast(ResourceUtils.getString2(R.string.picture_limit));
                    } else {
                        if ("8".equals(question.getOptionValue())){ //手机拼接
                            startSplicingActivity(questionTask,question,questionAnswer, position);
                        }else {
                            view.bindQuestion(questionTask, questionAnswer, position, uploadNumMax - imageCount, unlimitedCount);
                        }
                    }
                } else if ("1".equals(optionValue)) {
                    if ("door".equals(question.getImageType())) {
                        startLocation();
                    }
                    if (!unlimitedCount && uploadNumMax <= imageCount) {
                        view.showToast(ResourceUtils.getString2(R.string.picture_limit));
                    } else {
                        if ("8".equals(question.getOptionValue())){ //手机拼接
                            startSplicingActivity(questionTask,question,questionAnswer, position);
                        }else {
                            startCameraActivity(questionTask, questionAnswer, position, answerDuration, uploadNumMax - imageCount, unlimitedCount);
                        }
                    }
                } else {
                    if ("door".equals(question.getImageType())) {
                        startLocation();
                    }
                    if (!unlimitedCount && uploadNumMax <= imageCount) {
                        view.showToast(ResourceUtils.getString2(R.string.picture_limit));
                    } else {
                        if ("8".equals(question.getOptionValue())){ //手机拼接
                            startSplicingActivity(questionTask,question,questionAnswer, position);
                        }else {
                            view.bindQuestion(questionTask, questionAnswer, position, uploadNumMax - imageCount, unlimitedCount);
                        }
                    }
                }
            } else {
                view.showToast(ResourceUtils.getString2(R.string.memory_msg));
            }
        } else {
            view.showToast(ResourceUtils.getString2(R.string.activity94));
        }
    }

    /*
     * 手机拼接相关
     */
    @Override
    public void handleSplicingResult(AllSaveQuestionAnswer questionAnswer, QuestionTaskBean questionTask, int position,Intent intent) {
        // A null intent, as when the screen returns no data, leaves the answer untouched.
        if (intent != null) {
            List<Question> questions = questionTask.getTask().getQuestion();
            // The stitching result arrives as JSON in the "splicingpicture" extra. Any other
            // question type returns a plain "listPath" list of file paths.
            if (questions != null && questions.size() > position && "8".equals(questions.get(position).getOptionValue())){//手机拼接
                Gson gson = new Gson();
                String string = intent.getExtras().getString("splicingpicture");
                List<SplicingData> listPaths = new ArrayList<>();
                SplicingDataList selfCheckPhotoInfos = gson.fromJson(string, SplicingDataList.class);
                listPaths = selfCheckPhotoInfos.getStichImage();
                LenzLogger.debug("listPaths.size() = " + (listPaths == null ? 0 : listPaths.size()));
                LenzLogger.debug(string);
                // 更新图片控件
                view.showPhoto((Bitmap) null);
                //附件状态
                if (questionAnswer.getAnswers().size() >= position && questionAnswer.getAnswers().size() != position) {
                    ((SaveQuestionAnswer)questionAnswer.getAnswers().get(position)).setStichImage(null);
                    ((SaveQuestionAnswer)questionAnswer.getAnswers().get(position)).setImage("");
                }

                // An empty result ends here, with the answer left cleared by the step above.
                if (listPaths == null || listPaths.size() == 0) {
                    return;
                }
                view.setUploadEnabled(false);

                // 确定上传的照片标识
                for (int i = 0; i < listPaths.size(); i++) {
                    for (int j = 0; j < listPaths.get(i).getImages().size(); j++) {
                        if (!StringUtils.isEmpty(listPaths.get(i).getImages().get(j).getImage()) && !"image".equals(listPaths.get(i).getImages().get(j).getImage())) {
                            saveMedia(AnswerConstant.getAnswerConstant().getAnswersType(4) + listPaths.get(i).getImages().get(j).getImage(), listPaths.get(i).getImages().get(j).getImage(),questionTask, position, questionAnswer);
                        }
                    }

                }

                //过滤拼图路径 为所有被拼图片名称（异常图片文件）
                SplicingData data = listPaths.get(listPaths.size() - 1);
                if ("image".equals(data.getImages().get(data.getImages().size() - 1).getImage())){
                    data.getImages().remove(data.getImages().size() - 1);
                }

                //拼接内容构建
                if (questionAnswer.getAnswers().size() >= position) {
                    if (listPaths.size() == 0) {
                        return;
                    }else {
                        if (listPaths.size() != 0 ) {
                            if (listPaths.get(0).getImages().size() == 0){
                                return;
                            }else {
                                if (listPaths.get(0).getImages().size() == 1 && "image".equals(listPaths.get(0).getImages().get(0).getImage())){
                                    return;
                                }else{
                                    ((SaveQuestionAnswer)questionAnswer.getAnswers().get(position)).setStichImage(listPaths);
                                }
                            }
                        }else{
                            ((SaveQuestionAnswer)questionAnswer.getAnswers().get(position)).setStichImage(listPaths);
                        }

                    }
                }
                LenzLogger.debug("jsonjson" + AnswerUtils.toJsonWrapped(questionAnswer));
                // The thumbnail is the first image of the first group. The photo index is not set
                // for stitching questions (see showLastPhoto).
                showLastPhoto(questionTask, questionAnswer,position, AnswerConstant.getAnswerConstant().getAnswersType(4) + listPaths.get(0).getImages().get(0).getImage());
            }else{
                // The image string is reset before the paths are appended, so this result replaces
                // earlier images. Each stored name is the text after the last '/', for example
                // "/a/b/IMG_1.jpg" becomes "IMG_1.jpg".
                List<String> listPaths = intent.getStringArrayListExtra("listPath");
                // 处理上传任务
                if (questionAnswer.getAnswers().size() > position) {
                    ((SaveQuestionAnswer)questionAnswer.getAnswers().get(position)).setImage("");
                }
                LenzLogger.debug("listPaths.size() = " + (listPaths == null ? 0 : listPaths.size()));
                if (listPaths == null || listPaths.size() == 0) {
                    // With no paths the upload control is disabled and the answer keeps the empty
                    // image string set above.
                    view.setUploadEnabled(false);
                    return;
                }
                LenzLogger.debug("listPaths.size() = " + questionAnswer.getAnswers().size() + "=="+ position);
                for (int i = 0; i < listPaths.size(); i++) {
                    LenzLogger.debug(listPaths.get(i));
                    saveMedia(listPaths.get(i), listPaths.get(i).substring(listPaths.get(i).lastIndexOf("/") + 1), questionTask, position, questionAnswer);
                }
                // The preview shows the last returned path, while the photo index counts every
                // name now in the answer.
                showLastPhoto(questionTask, questionAnswer,position, listPaths.get(listPaths.size() - 1));
            }
        }
    }

    // 处理相册选取结果
    @Override
    public void handleAlbumResult(AllSaveQuestionAnswer questionAnswer, QuestionTaskBean questionTask, int position, Intent intent) {
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
        // Set so later saves of album picks share the picture directory with the camera path.
        pictureDir = AnswerConstant.getAnswerConstant().getAnswersType(4);
        // An empty or null selection only shows the activity297 toast.
        if (selectList == null || selectList.size() <= 0) {
            view.showToast(ResourceUtils.getString2(R.string.activity297));
        } else {
            for (int i = 0; i < selectList.size(); i++) {
                // The text after the last "/" of getPath() becomes the stored name.
                saveMedia(selectList.get(i).getPath(), selectList.get(i).getPath().substring(selectList.get(i).getPath().lastIndexOf("/") + 1), questionTask, position, questionAnswer);
            }
            // The preview uses the last selected item's full path.
            showLastPhoto(questionTask, questionAnswer,position, selectList.get(selectList.size() - 1).getPath());
        }

    }

    /*
     * 相册选取
     */
    @Override
    public void openPhotoPicker(QuestionTaskBean questionTask, int position, int uploadNumMax, boolean unlimitedCount) {
        // 开始选取照片
        LenzLogger.debug("张数限制" + uploadNumMax);
        // Creates the picture directory before the picker can write into it.
        pictureDir = AnswerConstant.getAnswerConstant().getAnswersType(4);
        File compressDirSourcePicture = new File(pictureDir);
        if (!compressDirSourcePicture.exists()) {
            compressDirSourcePicture.mkdirs();
        }
        // The special-picture directory for input mode "1" or "0" comes from temp3. If it is
        // empty, the path uses task id and sub-task id; if it is "1", the same ids are used with a
        // trailing separator. Otherwise temp3 is split at its first '_', so "12_34" gives
        // specialPicture/12/34/.
        String compressDirSourcePicture1 = "";
        if ("1".equals(questionTask.getTask().getQuestion().get(position).getInputNum()) || "0".equals(questionTask.getTask().getQuestion().get(position).getInputNum())) {
            if (!StringUtils.isEmpty(questionTask.getTask().getTemp3())) {
                if ("1".equals(questionTask.getTask().getTemp3())) {
                    compressDirSourcePicture1 = Constants.SAVE_PICTURES + "specialPicture" + File.separator + questionTask.getTask().getId() + File.separator + questionTask.getTask().getSubTaskId() + File.separator;
                } else {
                    compressDirSourcePicture1 = Constants.SAVE_PICTURES + "specialPicture" + File.separator + questionTask.getTask().getTemp3().substring(0, questionTask.getTask().getTemp3().indexOf("_")) + File.separator + questionTask.getTask().getTemp3().substring(questionTask.getTask().getTemp3().indexOf("_") + 1, questionTask.getTask().getTemp3().length()) + File.separator;
                }
            } else {
                compressDirSourcePicture1 = Constants.SAVE_PICTURES + "specialPicture" + File.separator + questionTask.getTask().getId() + File.separator + questionTask.getTask().getSubTaskId();
            }
        }

        // Only input mode "0" passes the special directory to the view; every other mode passes
        // null together with the limit.
        if ("0".equals(questionTask.getTask().getQuestion().get(position).getInputNum())) {
            view.addPhotoAt(compressDirSourcePicture1, uploadNumMax);
        } else {
            view.addPhotoAt(null, uploadNumMax);
        }
    }

    /**
     *  文本域控件编写文字处理 及不可编辑情况处理   如图片 录音   特殊标识
     */
    @Override
    public void saveTextAnswer(EditText etPhotoContent, AllSaveQuestionAnswer questionAnswer,  Question question, int position, int viewPosition) {
        // Text containing emoji is wiped and a toast is shown; the rest of the method then works
        // with the emptied field.
        if (etPhotoContent.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etPhotoContent.getText().toString())) {
                if (StringUtils.containsEmoji(etPhotoContent.getText().toString())) {
                    etPhotoContent.setText("");
                    view.showToast(ResourceUtils.getString2(R.string.text_include_emoji));
                }
            }
        }
        // indexOwner is the minimum photo count for the question. Any exception, such as a
        // non-numeric indexOwner, no answer at the position or a null image, turns the check off
        // by setting hasIndex false.
        boolean hasIndex = true;
        int indexOwner = 0;
        int countPicture;
        try {
            indexOwner = Integer.parseInt(question.getIndexOwner());
            countPicture = countSegments(";", questionAnswer.getAnswers().get(position).getImage());
        } catch (Exception e) {
            hasIndex = false;
            countPicture = 0;
        }
        // A required question with too few photos blocks submit. For example, indexOwner 3 with
        // image "a;b" gives 2 < 3, so the photo control is re-enabled, the view item is removed
        // and retake is allowed.
        if ("1".equals(question.getMustAnswer()) && hasIndex && countPicture < indexOwner) {
            view.setPhotoEnabled(true);
            view.showToast(ResourceUtils.getString2(R.string.activity224));
            view.setSubmitEnabled(false);
            // Only when no answer exists at the position is an empty one appended, to the end of
            // the list.
            if (questionAnswer.getAnswers().size() < position || questionAnswer.getAnswers().size() == position) {
                questionAnswer.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
            }
            view.removePhotoAt(viewPosition);
            view.setRetakeEnabled(true);
        } else {
            view.setPhotoEnabled(false);
            // 保存选择图片的标识 必须 已有图片 不可重拍 文本域设置不可编辑   一次性拍完  后续不可继续添加  不是一次性拍完  依旧可以继续添加图片      或 不必须保存
            if (question.getMustAnswer().equals("1")) {
                if (question.getExplainMedia().equals("1")) {
                    if (hasAnswer(questionAnswer, position) && !questionAnswer.getAnswers().get(position).getImage().equals("")) {
                        questionAnswer.getAnswers().get(position).setAnswer("" + etPhotoContent.getText().toString());
                        notifyAnswerChanged();
                        view.setRetakeEnabled(false);
                    } else {
                        if (questionAnswer.getAnswers().size() < position || questionAnswer.getAnswers().size() == position) {
                            questionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", "", "3"));
                        }
                        view.removePhotoAt(viewPosition);
                        view.setRetakeEnabled(true);
                    }
                } else {
                    if (hasAnswer(questionAnswer, position) && !questionAnswer.getAnswers().get(position).getImage().equals("")) {
                        notifyAnswerChanged();
                        view.setRetakeEnabled(false);
                    } else {
                        if (questionAnswer.getAnswers().size() < position || questionAnswer.getAnswers().size() == position) {
                            questionAnswer.getAnswers().add(AnswerUtils.newAnswerWithOther(question.getId(), "", "", "", "3"));
                        }
                        view.removePhotoAt(viewPosition);
                        view.setRetakeEnabled(true);
                    }
                }
            } else {
                // For a question that is not required, input mode "1" stores the fixed answer
                // "ppz_ztp"; otherwise the text is stored, but only if it is non-empty. If no
                // answer exists yet, one is appended with the same value.
                if (questionAnswer.getAnswers().size() >= position && questionAnswer.getAnswers().size() != position) {
                    if ("1".equals(question.getInputNum())) {
                        questionAnswer.getAnswers().get(position).setAnswer("ppz_ztp");
                    } else {
                        if (etPhotoContent.getText() != null && !StringUtils.isEmpty(etPhotoContent.getText().toString())){
                            questionAnswer.getAnswers().get(position).setAnswer("" +  etPhotoContent.getText().toString());
                        }
                    }
                    notifyAnswerChanged();
                } else {
                    if ("1".equals(question.getInputNum())){
                        questionAnswer.getAnswers().add(AnswerUtils.newAnswerWithoutOther(question.getId(), "ppz_ztp",  "", "3"));
                    }else {
                        questionAnswer.getAnswers().add(AnswerUtils.newAnswerWithoutOther(question.getId(), "" + etPhotoContent.getText().toString(),  "", "3"));
                    }
                    notifyAnswerChanged();
                }
            }
        }
    }

    /*
     * 拍摄结果处理
     */
    @Override
    public void handleCameraResult(AllSaveQuestionAnswer questionAnswer, QuestionTaskBean questionTask, int position, Intent intent) {
        // Acts only when the camera returned an "image" extra. An empty string clears the image
        // list, and the view is refreshed.
        if (!(intent.getExtras().getString("image") == null)) {
            if (intent.getExtras().getString("image").equals("")) {
                if (questionAnswer != null && questionAnswer.getAnswers() != null) {
                    if (questionAnswer.getAnswers().size() > position)
                        questionAnswer.getAnswers().get(position).setImage(intent.getExtras().getString("image"));
                }
                view.refreshPhotos();
            } else {
                // The returned string replaces the whole image list rather than being appended.
                // The camera was given the current list as its "image" extra.
                if (questionAnswer.getAnswers().size() > position) {
                    questionAnswer.getAnswers().get(position).setImage(intent.getExtras().getString("image"));
                } else {
                    questionAnswer.getAnswers().add(AnswerUtils.newAnswerDetailed(questionTask.getTask().getQuestion().get(position).getId(), "", intent.getExtras().getString("image"), "", "3", "PPZ", "PPZ"));
                }
                // The last name in the list is looked up, and the first stored row's path is used
                // for the thumbnail. For example, "a.jpg;b.jpg" looks up "b.jpg".
                String[] split = intent.getExtras().getString("image").split(";");
                List<MediaTempSave> mediaTempSaves = mediaRepository.queryMediaTempSaves(split[split.length - 1]);
                showLastPhoto(questionTask, questionAnswer,position, mediaTempSaves.get(0).getFilePath());
            }

        }
    }

    /**
     * Resolves a stored image name to the file path of its first repository row and passes that
     * path to the view for display.
     */
    @Override
    public void showMediaPreview(String imageName) {
        List<MediaTempSave> mediaTempSaves = mediaRepository.queryMediaTempSaves(imageName);
        String filePath = mediaTempSaves.get(0).getFilePath();
        view.setPhotoPath(filePath);
    }

    /**
     * Safe to call before startLocation, since the client field may still be null.
     */
    @Override
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Same as size > position: true exactly when the list has an entry at position.
     */
    private boolean hasAnswer(AllSaveQuestionAnswer questionAnswer, int position) {
        return questionAnswer.getAnswers().size() >= position && questionAnswer.getAnswers().size() != position;
    }

    /**
     * Builds and sends the camera intent. The remaining photo count arrives as uploadNumMax, and
     * the thresholds and picRatio come from initAnswerState.
     */
    @Override
    public void startCameraActivity(QuestionTaskBean questionTask, AllSaveQuestionAnswer questionAnswer,
                                    int position, long answerDuration, int uploadNumMax, boolean unlimitedCount) {
        LenzLogger.debug("张数限制" + uploadNumMax);
        // Makes sure the video, save and picture directories exist before the camera screen writes
        // into them.
        tempDir = MediaUtils.currentImageFileName();
        videoDir = AnswerConstant.getAnswerConstant().getAnswersType(5);
        File videoDirFile = new File(videoDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
        savePicturesDir = Constants.SAVE_PICTURES;
        File savePicturesDirFile = new File(savePicturesDir);
        if (!savePicturesDirFile.exists()) {
            savePicturesDirFile.mkdirs();
        }
        pictureDir = AnswerConstant.getAnswerConstant().getAnswersType(4);
        File compressDirSourcePicture = new File(pictureDir);
        if (!compressDirSourcePicture.exists()) {
            compressDirSourcePicture.mkdirs();
        }
        // Here temp3 is checked before the input mode, unlike openPhotoPicker, and the paths have
        // no trailing separator. Without temp3, only input modes "1" and "0" get the task id and
        // sub-task id directory.
        String compressDirSourcePicture1 = "";
        if (!StringUtils.isEmpty(questionTask.getTask().getTemp3())) { // 特殊logo
            if ("1".equals(questionTask.getTask().getTemp3())) {
                compressDirSourcePicture1 = Constants.SAVE_PICTURES + "specialPicture" + File.separator + questionTask.getTask().getId() + File.separator + questionTask.getTask().getSubTaskId();
            } else {
                compressDirSourcePicture1 = Constants.SAVE_PICTURES + "specialPicture" + File.separator + questionTask.getTask().getTemp3().substring(0, questionTask.getTask().getTemp3().indexOf("_")) + File.separator + questionTask.getTask().getTemp3().substring(questionTask.getTask().getTemp3().indexOf("_") + 1, questionTask.getTask().getTemp3().length());
            }

        } else if ("1".equals(questionTask.getTask().getQuestion().get(position).getInputNum()) || "0".equals(questionTask.getTask().getQuestion().get(position).getInputNum())){
            compressDirSourcePicture1 = Constants.SAVE_PICTURES + "specialPicture" + File.separator + questionTask.getTask().getId() + File.separator + questionTask.getTask().getSubTaskId();
        }
        File compressDirSourcePicture2 = new File(compressDirSourcePicture1);
        if (!compressDirSourcePicture2.exists()) {
           new File(compressDirSourcePicture1).mkdirs();
        }
        Intent intent = new Intent(AppUtils.getContext(), MyCameraNewNew.class);
        intent.putExtra("threshold", obliqueThreshold);
        intent.putExtra("upUploadBoolean", false);
        intent.putExtra("checkOblique", fuzzyThreshold);
        intent.putExtra("uploadNumMax", uploadNumMax);
        // Sends the current image list so the camera can continue from it. If there is no answer
        // at the position yet, the lookup throws and "" is sent instead.
        try {
            intent.putExtra("image", questionAnswer.getAnswers().get(position).getImage());
        } catch (Exception e) {
            intent.putExtra("image", "");
        }
        intent.putExtra("responsedId", questionAnswer.getResponseId());
        intent.putExtra("obliqueValve", questionTask.getTask().getQuestion().get(position).getCheckOblique());
        intent.putExtra("checkFuzzy", questionTask.getTask().getQuestion().get(position).getCheckFuzzy());
        // 特殊标识
        if("1".equals(questionTask.getTask().getQuestion().get(position).getInputNum()) || "0".equals(questionTask.getTask().getQuestion().get(position).getInputNum())) {
            intent.putExtra("isspecial", true);
            if (StringUtils.isEmpty(questionTask.getTask().getTemp3())) {
                intent.putExtra("taskid",questionTask.getTask().getId());
                intent.putExtra("subtaskid", questionTask.getTask().getSubTaskId());
            } else {
                if ("1".equals(questionTask.getTask().getTemp3())) {
                    intent.putExtra("taskid",questionTask.getTask().getId());
                    intent.putExtra("subtaskid", questionTask.getTask().getSubTaskId());
                }else{
                    intent.putExtra("taskid", questionTask.getTask().getTemp3().substring(0, questionTask.getTask().getTemp3().indexOf("_")));
                    intent.putExtra("subtaskid", questionTask.getTask().getTemp3().substring(questionTask.getTask().getTemp3().indexOf("_") + 1, questionTask.getTask().getTemp3().length()));
                }
            }
        } else {
            intent.putExtra("isspecial", false);
            intent.putExtra("taskid","");
            intent.putExtra("subtaskid","");
        }
        intent.putExtra("mylocation", myLocation);
        intent.putExtra("picratio", "" + picRatio);
        intent.putExtra("from", "paging");
        intent.putExtra("isnosign", isNoSign);
        view.startGallery(intent);
    }

    /*
     * 历史图片集合展示 最后一张图片
     */
    private void showLastPhoto(QuestionTaskBean questionTask, AllSaveQuestionAnswer allSaveQuestionAnswer, int position, String url) {
        // num is the count of names in the image string. For example, "a;b;c" sets the index to 3.
        int num = 0;
        if (!StringUtils.isEmpty(allSaveQuestionAnswer.getAnswers().get(position).getImage())) {
            num = allSaveQuestionAnswer.getAnswers().get(position).getImage().split(";").length;
        }
        if (!"8".equals(questionTask.getTask().getQuestion().get(position).getOptionValue())){ //手机拼接不需编号
            view.setPhotoIndex(num);
        }
        Bitmap bm = null;
        try {
            // OPTIONS_RECYCLE_INPUT frees the full-size decoded bitmap after scaling it to the
            // thumbnail size from Constants. Any exception is printed and the preview is left as
            // it was.
            bm = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(url), Constants.thubWidth, Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            view.showPhoto(bm);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Records the file in the repository first, so the name can later be resolved back to its
     * path, then adds the name to the answer.
     */
    private void saveMedia(String url, String name, QuestionTaskBean questionTask, int position, AllSaveQuestionAnswer questionAnswer) {
        MediaTempSave mediaTempSave = new MediaTempSave();
        mediaTempSave.setTaskId(questionTask.getTask().getId());
        mediaTempSave.setQuestionId(questionTask.getTask().getQuestion().get(position).getId());
        mediaTempSave.setFilePath(url);
        mediaTempSave.setFileName(name);
        mediaRepository.saveMediaTempSave(mediaTempSave);
        // An existing entry gets ";name" appended, so "a.jpg" becomes "a.jpg;b.jpg". An empty
        // image string takes just the name. With no entry at the position, a new detailed answer
        // is appended to the end of the list.
        if (questionAnswer.getAnswers().size() >= position && questionAnswer.getAnswers().size() != position) {
            if (!questionAnswer.getAnswers().get(position).getImage().equals("")) {
                String image = questionAnswer.getAnswers().get(position).getImage();
                questionAnswer.getAnswers().get(position).setImage(image+";"+name);
            } else {
                questionAnswer.getAnswers().get(position).setImage(name);
            }
        } else {
            questionAnswer.getAnswers().add(AnswerUtils.newAnswerDetailed(questionTask.getTask().getQuestion().get(position).getId(), "", name, "", "3", "PPZ", "PPZ"));
        }
    }

    /*
     * 手机拼接点击事件触发
     * */
    private void startSplicingActivity(QuestionTaskBean questionTask, Question question, AllSaveQuestionAnswer questionAnswer, int position) {
        // Passes the current image list and the existing stitch data as JSON so the stitching
        // screen can resume. With no answer at the position, the stitch list stays unset in the
        // JSON.
        Intent intent = new Intent(AppUtils.getContext(), SplicingdetailsActivity.class);
        intent.putExtra("upUploadBoolean", true);
        intent.putExtra("uploadNumMax", uploadNumMax);
        intent.putExtra("qid", question.getId());
        try {
            intent.putExtra("image", questionAnswer.getAnswers().get(position).getImage());
        } catch (Exception e) {
            intent.putExtra("image", "");
        }

        Gson gson = new Gson();
        SplicingDataList splicingDataList = new SplicingDataList();
        if (questionAnswer.getAnswers().size() > position){
            splicingDataList.setStichImage(questionAnswer.getAnswers().get(position).getStichImage());
        }
        String toJson = gson.toJson(splicingDataList, SplicingDataList.class);
        intent.putExtra("splicingDataList", toJson); //json格式 拼接信息



        intent.putExtra("obliqueValve", question.getCheckOblique());
        intent.putExtra("checkFuzzy", question.getCheckFuzzy());
        intent.putExtra("threshold", obliqueThreshold);
        intent.putExtra("checkStich", question.getCheckStich());
        intent.putExtra("isOutoutImage", question.getIsOutputImage());

        // If either value fails to parse, both mNum and mRatio fall back to 20 and 0.08. This
        // happens even when mNum alone parsed, because the defaults overwrite it.
        try {
            intent.putExtra("mNum", Integer.parseInt(question.getMNum())); //最大拼图数量
            intent.putExtra("mRatio", Double.parseDouble(question.getMRatio().toString())); //相似拼图比例
        } catch (Exception e) {
            e.printStackTrace();
            intent.putExtra("mNum", 20);
            intent.putExtra("mRatio", 0.08);
        }

        intent.putExtra("mylocation", myLocation);
        intent.putExtra("checkOblique", fuzzyThreshold);
        intent.putExtra("responsedId", questionAnswer.getResponseId());
        intent.putExtra("picratio", "" + picRatio);
        intent.putExtra("isspecial", false);
        intent.putExtra("taskid", questionTask.getTask().getId());
        intent.putExtra("subtaskid", questionTask.getTask().getSubTaskId());
        // The result comes back through handleSplicingResult.
        view.startCamera(intent);
    }

    //筛选创建题目离开答题页面时间
    private void initAnswerState(QuestionTaskBean questionTask, AllSaveQuestionAnswer questionAnswer, Question question, int position) {
        // The first call sets both start times to now; later calls keep them, so answerDuration
        // measures from the first visit.
        if (questionAnswer != null) {
            String now = DateUtils.getCurrentDateTime();
            if (questionAnswer.getCurrentStartTime() == null) {
                questionAnswer.setCurrentStartTime(now);
            }
            if (questionAnswer.getStartTime() == null) {
                questionAnswer.setStartTime(now);
            }
            answerDuration = DateUtils.getTimeOffset(questionAnswer.getStartTime(), questionAnswer.getCurrentStartTime());
        }

        // 拍照限制    张数判断
        if (questionAnswer.getAnswers().size() >= position + 1 && !StringUtils.isEmpty(questionAnswer.getAnswers().get(position).getImage())) {
            imageCount = questionAnswer.getAnswers().get(position).getImage().split(";").length;
        } else {
            imageCount = 0;
        }
        //0不限制
        if (!StringUtils.isEmpty(question.getUploadNumMax())) {
            uploadNumMax = Integer.parseInt(question.getUploadNumMax());
        }
        if (uploadNumMax == 0) {
            unlimitedCount = true;
            uploadNumMax = 100;
        } else {
            unlimitedCount = false;
        }

        // locationDesc is read once from preferences when the presenter is created, with "null" as
        // its default.
        myLocation = locationDesc;

        // A non-numeric radio value makes parseInt throw. Values outside 0–3 leave picRatio at its
        // previous value.
        radioValue = questionAnswer.getRadio();
        if (radioValue != null && !radioValue.equals("")) {
            compressLevel = Integer.parseInt(radioValue);
        } else {
            compressLevel = 2;
        }
        if (compressLevel == 1) {
            picRatio = Constants.midcompress;
        } else if (compressLevel == 2) {
            picRatio = Constants.mincompress;
        } else if (compressLevel == 0) {
            picRatio = Constants.maxcompress;
        } else if (compressLevel == 3) {
            picRatio = Constants.nocompress;
            isNoSign = true;
        }
        // Only the part before the first '_' is used, so "0.5_1" gives 0.5.
        if (!StringUtils.isEmpty(questionTask.getTask().getFuzzyValve())) {
            fuzzyThreshold = Double.parseDouble(questionTask.getTask().getFuzzyValve().split("_")[0]);
        }
        if (!StringUtils.isEmpty(questionTask.getTask().getObliqueValve())) {
            obliqueThreshold = Double.parseDouble(questionTask.getTask().getObliqueValve().split("_")[0]);
        }
        // A nonzero fuzzy threshold marks the task as checking tilt. Otherwise the task flag is
        // "0", and the user flag is set to "1" only when the task has no fuzzy valve.
        if (fuzzyThreshold != 0) {
            questionAnswer.setIfObliqueTask("1");
        } else {
            if (StringUtils.isEmpty(questionTask.getTask().getFuzzyValve())) {
                questionAnswer.setIfObliqueUser("1");
            }
            questionAnswer.setIfObliqueTask("0");
        }

    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 4.9E-324 is how Double.MIN_VALUE prints; a fix whose latitude or longitude equals it
            // is ignored.
            if (location == null || "4.9E-324".equals("" + location.getLatitude())
                    || "4.9E-324".equals("" + location.getLongitude())) {
                return;
            }
            // Formatted as latitude and longitude separated by one space.
            String latitudeLongitude = location.getLatitude() + " " + location.getLongitude();
             String addrStr = location.getAddrStr();
            view.showPhotoInfo(latitudeLongitude, addrStr);
            // Stops after the first valid fix; with the 1000 ms scan span the client would
            // otherwise keep reporting every second.
            locationClient.stop();
        }


    }


    /**
     * Maps each ';'-separated name to the path of its first repository row and joins the paths
     * with ';'. For example, "a;b" becomes "/p/a;/p/b". A name with no stored row makes get(0)
     * throw.
     */
    public String getFilePaths(String imageStr) {
        String filePath = null;
        String[] tempSaveImages = imageStr.split(";");
        for (int i = 0; i < tempSaveImages.length; i++) {
            List<MediaTempSave> mediaTempSaves = mediaRepository.queryMediaTempSaves(tempSaveImages[i]);
            if (StringUtils.isEmpty(filePath)) {
                filePath = mediaTempSaves.get(0).getFilePath();
            } else {
                filePath = filePath + ";"+mediaTempSaves.get(0).getFilePath();
            }
        }
        return filePath;
    }

    /**
     * Counts the pieces of src separated by str: a non-empty src starts at 1 and each separator
     * found adds one. "a;b;c" gives 3, "a;" gives 2 and "" gives 0. A null src throws, and
     * saveTextAnswer catches that.
     */
    public int countSegments(String str, String src) {
        int segments = src.length() > 0 ? 1 : 0;
        int position = 0;
        for (; ; ) {
            position = src.indexOf(str);
            if (position != -1) {
                src = src.substring(position + str.length());

                segments++;
            } else {
                break;
            }
        }
        return segments;
    }

    /*
     * 刷新
     */
   private void notifyAnswerChanged() {
        // Every answer change made in saveTextAnswer ends here, and the view clears its photo
        // list.
        view.clearPhotos();
    }

}
