/*
 * Sends each media file that an answer references in its own request. upload first walks every
 * answer on the calling thread, turning distinct file names into local files or lost names. A
 * background io thread then sends the files in order with blocking requests, and progress and the
 * final result are posted back to the main thread. The public callbacks are logging or empty
 * defaults that a subclass can override. The default onComplete reads lostByAnswer, which is
 * replaced on the main thread just before onComplete runs.
 */
package com.telnetro.sfa.utils.model;

import com.telnetro.sdk.bean.HttpResponse;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.answer.ImagesBean;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SplicingData;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import java.io.File;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 答卷附件上传：提交答卷前，把答卷里引用的每个媒体文件（照片、拼接照片、录音、视频）逐个上传到服务器
 * （DataSourceProxy.uploadMedia，表单 "input" = {device, user, reqobj: {responseId}}，
 * 文件放在 file 部分，文件名按 UTF-8 百分号编码）。答案里只存文件名，本地路径从 MediaTempSave 记录中查（照片没有记录时到裁剪图片目录找）。
 * <p>
 * 上传在后台线程进行，回调都在主线程：每传完一个文件 onProgress(剩余数, 总数)；全部结束后 onComplete，
 * 默认按每份答卷交给 onFinished（全部上传成功）或 onPartialFailure（未上传的个数和本地已丢失的文件名）。
 * 没有附件的答卷直接 onFinished。
 */
public class MediaUploader {

    /**
     * Stitched-image entries whose name equals this value are not treated as files.
     */
    private static final String PLACEHOLDER = "image";

    private final DataSourceProxy repository;
    private final ArrayList<AllSaveQuestionAnswer> answers;

    /**
     * 每份答卷本地已丢失（找不到或为空）的文件名，与 answers 下标对应
     */
    private final List<ArrayList<String>> lostByAnswer = new ArrayList<>();

    public MediaUploader(DataSourceProxy repository, AllSaveQuestionAnswer answer) {
        this.repository = repository;
        this.answers = new ArrayList<>();
        // The single answer is wrapped so both constructors feed the same list-based paths.
        this.answers.add(answer);
    }

    public MediaUploader(DataSourceProxy repository, ArrayList<AllSaveQuestionAnswer> answers) {
        this.repository = repository;
        // Kept as passed, not copied, so later changes to the caller's list show up in
        // startUploadAll.
        this.answers = answers;
    }

    /**
     * 上传（第一份）答卷的附件
     */
    public void startUpload() {
        // min(1, size) turns an empty uploader into an empty list, which still ends in onComplete
        // with empty lists. The copy detaches the list from subList's view of answers.
        upload(new ArrayList<>(answers.subList(0, Math.min(1, answers.size()))));
    }

    /**
     * 上传全部答卷的附件
     */
    public void startUploadAll() {
        upload(new ArrayList<>(answers));
    }

    /**
     * 进度：还没上传的文件数、文件总数
     */
    public void onProgress(int unUploadCount, int total) {
        // E.g. unUploadCount 3 of total 5 logs "2/5".
        LogUtils.debug("media upload: " + (total - unUploadCount) + "/" + total);
    }

    /**
     * 一份答卷的附件全部上传成功
     */
    public void onFinished(String responseId, AllSaveQuestionAnswer answer) {
    }

    /**
     * 一份答卷有 failCount 个附件没有上传成功，lostFiles 是其中本地已丢失的文件名
     */
    public void onPartialFailure(int failCount, ArrayList<String> lostFiles) {
    }

    /**
     * 全部结束。result 与 ansList 下标对应，是每份答卷没有上传成功的附件数；errMsg 是服务器拒收时的说明；
     * lostImageIDs 是本地已丢失的文件名。
     */
    public void onComplete(ArrayList<AllSaveQuestionAnswer> ansList, ArrayList<Integer> result,
                           ArrayList<String> errMsg, ArrayList<String> lostImageIDs) {
        for (int i = 0; i < ansList.size(); i++) {
            // Lost files already count in result, so an answer with any lost file goes to
            // onPartialFailure even if every found file uploaded. lostByAnswer.get(i) lines up
            // because it was filled from this same list.
            if (result.get(i) == 0) {
                onFinished(ansList.get(i).getResponseId(), ansList.get(i));
            } else {
                onPartialFailure(result.get(i), lostByAnswer.get(i));
            }
        }
    }

    private void upload(final ArrayList<AllSaveQuestionAnswer> list) {
        // The string "null" is the fallback when nothing is stored, and it is sent as it is.
        final String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
        final String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
        List<DeviceBean> devices = PreferenceUtils.getList("device", DeviceBean.class);
        // Only the first saved device is sent; with none stored, device is null in every request.
        final DeviceBean device = devices == null || devices.isEmpty() ? null : devices.get(0);

        // 文件与答卷的对应关系在主线程整理好（本地库查询），后台只做上传
        final List<ArrayList<String>> lostLists = new ArrayList<>();
        final List<List<File>> filesByAnswer = new ArrayList<>();
        int total = 0;
        for (AllSaveQuestionAnswer answer : list) {
            ArrayList<String> lost = new ArrayList<>();
            List<File> files = new ArrayList<>();
            for (String name : mediaNames(answer)) {
                File file = localFile(name);
                if (file == null || !file.isFile() || file.length() == 0) {
                    lost.add(name);
                } else {
                    files.add(file);
                }
            }
            lostLists.add(lost);
            filesByAnswer.add(files);
            // Lost files count toward the total, so progress covers every referenced name.
            total += files.size() + lost.size();
        }
        final int fileCount = total;
        if (fileCount > 0) {
            // The first report shows nothing done; it is skipped when there are no files, so such
            // a run only reaches onComplete.
            onProgress(fileCount, fileCount);
        }

        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Integer> result = new ArrayList<>();
                final ArrayList<String> errMsg = new ArrayList<>();
                final ArrayList<String> lostImageIDs = new ArrayList<>();
                int left = fileCount;
                for (int i = 0; i < list.size(); i++) {
                    // failed starts at the lost count and left drops by it at once, so lost files
                    // get no progress report of their own. E.g. answer A with 2 found and 1 lost
                    // plus answer B with 1 found give a total of 4, then reports of 2, 1 and 0
                    // remaining.
                    int failed = lostLists.get(i).size();
                    lostImageIDs.addAll(lostLists.get(i));
                    left -= lostLists.get(i).size();
                    for (File file : filesByAnswer.get(i)) {
                        String message = uploadFile(token, device, taskUid, list.get(i).getResponseId(), file);
                        // null means success. "" is a failure with no server text: it is counted
                        // but not added to errMsg.
                        if (message != null) {
                            failed++;
                            if (message.length() > 0) {
                                errMsg.add(message);
                            }
                        }
                        left--;
                        // Copied into a final local so each posted report carries the count at
                        // this moment, not a later value of left.
                        final int remaining = left;
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                onProgress(remaining, fileCount);
                            }
                        });
                    }
                    result.add(failed);
                }
                // Posted after every progress post from this thread, so onComplete reaches the
                // main thread after the last onProgress.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        // Replaced right before onComplete so its indices match list while the
                        // default onComplete runs.
                        lostByAnswer.clear();
                        lostByAnswer.addAll(lostLists);
                        onComplete(list, result, errMsg, lostImageIDs);
                    }
                });
            }
        });
    }

    /**
     * 上传一个文件。成功返回 null；服务器拒收返回它的说明，网络等错误返回 ""。
     */
    private String uploadFile(String token, DeviceBean device, String taskUid, String responseId, File file) {
        try {
            Map<String, Object> reqobj = new LinkedHashMap<>();
            reqobj.put("responseId", responseId);
            UserBean user = new UserBean();
            user.setId(taskUid);
            Map<String, Object> input = new LinkedHashMap<>();
            input.put("device", device);
            input.put("user", user);
            input.put("reqobj", reqobj);

            // Guessed from the file extension; unknown types fall back to application/octet-stream
            // below.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            Map<String, RequestBody> map = new HashMap<>();
            // The "input" part carries device, user id and responseId as JSON. The next key is
            // shaped so that, written inside a quoted part name, it closes the name "file" and
            // adds a filename attribute. URLEncoder turns spaces into "+", so "a b.jpg" is sent as
            // "a+b.jpg".
            map.put("input", JsonRequestBody.toRequestBody(input));
            // the name goes into a header, which takes ASCII only: it is sent percent-encoded (UTF-8)
            map.put("file\"; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8"),
                    RequestBody.create(MediaType.parse(mime != null ? mime : "application/octet-stream"), file));

            // blockingFirst waits on the background thread, so files go one at a time; only
            // retCode "0" counts as success.
            HttpResponse<RetStatus> response = repository.uploadMedia(token, map).blockingFirst();
            RetStatus status = response.getRetStatus();
            if (status != null && "0".equals(status.getRetCode())) {
                return null;
            }
            // A reply with no status or no message gives "", the same result as a network error.
            return status == null || status.getErrMsg() == null ? "" : status.getErrMsg();
        } catch (Exception e) {
            // Any exception is logged and reported as a failure with no server message.
            LogUtils.debug("media upload failed: " + file.getName() + " " + e);
            return "";
        }
    }

    /**
     * 答卷引用的媒体文件名（去重，保持顺序）：各题（含分页子题、品类子题）的图片、拼接照片，
     * 以及作为答案保存、有本地记录的录音 / 视频文件名
     */
    private Set<String> mediaNames(AllSaveQuestionAnswer answer) {
        // The LinkedHashSet drops names referenced by several questions, so each file is sent once
        // per answer, in first-seen order.
        Set<String> names = new LinkedHashSet<>();
        if (answer.getAnswers() != null) {
            for (SaveQuestionAnswer one : answer.getAnswers()) {
                collect(one, names);
            }
        }
        return names;
    }

    private void collect(SaveQuestionAnswer one, Set<String> names) {
        if (one == null) {
            return;
        }
        if (one.getImage() != null) {
            // Names are joined by ";"; e.g. "a.jpg; b.jpg;" yields "a.jpg" and "b.jpg", and blank
            // pieces are dropped.
            for (String image : one.getImage().split(";")) {
                if (image.trim().length() > 0) {
                    names.add(image.trim());
                }
            }
        }
        if (one.getStichImage() != null) {
            for (SplicingData data : one.getStichImage()) {
                if (data.getImages() == null) {
                    continue;
                }
                for (ImagesBean bean : data.getImages()) {
                    String image = bean.getImage();
                    if (image != null && image.length() > 0 && !PLACEHOLDER.equals(image)) {
                        names.add(image);
                    }
                }
            }
        }
        String value = one.getAnswer();
        // A plain answer counts as media only when a MediaTempSave record exists for that exact
        // value, which costs one database query per non-empty answer.
        if (value != null && value.length() > 0 && !records(value).isEmpty()) {
            names.add(value);
        }
        // Page and category sub-answers are walked recursively into the same set, so their files
        // join the parent answer's list.
        if (one.getPageAnswers() != null) {
            for (SaveQuestionAnswer page : one.getPageAnswers()) {
                collect(page, names);
            }
        }
        if (one.getCategoryAnswers() != null) {
            for (Category category : one.getCategoryAnswers()) {
                if (category.getCategoryAnswers() != null) {
                    for (SaveQuestionAnswer sub : category.getCategoryAnswers()) {
                        collect(sub, names);
                    }
                }
            }
        }
    }

    private List<MediaTempSave> records(String name) {
        List<MediaTempSave> list = repository.queryMediaTempSaves(name);
        // A null query result becomes an empty list, so callers can iterate without null checks.
        return list == null ? Collections.<MediaTempSave>emptyList() : list;
    }

    /**
     * 文件名对应的本地文件：先看 MediaTempSave 记录（取第一个存在的），再看裁剪图片目录
     */
    private File localFile(String name) {
        File first = null;
        for (MediaTempSave record : records(name)) {
            if (record.getFilePath() == null) {
                continue;
            }
            File file = new File(record.getFilePath());
            if (file.isFile()) {
                return file;
            }
            if (first == null) {
                first = file;
            }
        }
        // A record whose file is missing is still returned, and upload then counts it as lost
        // without looking in the crop directory.
        if (first != null) {
            return first;
        }
        String dir = AnswerConstant.getAnswerConstant().getAnswersType(4);
        // The directory is joined to the name with no separator, so the value from
        // getAnswersType(4) must already end with one; a null directory makes the name lost.
        return dir == null ? null : new File(dir + name);
    }
}
