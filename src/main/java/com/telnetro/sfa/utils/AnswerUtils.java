/*
 * Stores answer sheets on disk and builds per-question answer objects. loadAnswerFile and
 * saveAnswerFile work as a pair over Java object streams. A missing or unreadable file gives an
 * empty sheet, never null or an exception. findMissingMustAnswers checks one category question
 * against the answers collected so far. Every newXxx factory goes through create.
 */
package com.telnetro.sfa.utils;

import com.google.gson.Gson;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;
import com.telnetro.sfa.bean.response.PagingQuestionBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 答卷文件与答案对象的工具类。
 * 答卷（AllSaveQuestionAnswer）以对象流写成 .dat 文件：暂存（未答完）的放在
 * AnswerConstant 类型 3 的 tempsave/<subTaskId>.dat，稍后上传的放在类型 2 的
 * answers/<subTaskId>/<responseId>.dat。
 * newXxx 方法创建一道题的答案（SaveQuestionAnswer），未给出的文字字段为空串（不为 null）。
 */
public class AnswerUtils {

    private AnswerUtils() {
    }

    /**
     * 读取目录 filePath 下的答卷文件 fileName。文件不存在或读不出时返回一份空答卷（没有答案、没有编号）。
     */
    public static AllSaveQuestionAnswer loadAnswerFile(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        // isFile is false both for a missing path and for a directory, so either case returns an
        // empty sheet without opening a stream.
        if (!file.isFile()) {
            return new AllSaveQuestionAnswer();
        }
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            // If the file holds another serialized type, the cast throws ClassCastException. The
            // catch below handles that like any other read error.
            return (AllSaveQuestionAnswer) in.readObject();
        } catch (Exception e) {
            LogUtils.debug("读取答卷失败：" + file.getAbsolutePath() + " " + e);
            return new AllSaveQuestionAnswer();
        } finally {
            // fileIn is closed separately because in stays null when the ObjectInputStream
            // constructor throws on a bad stream header.
            FileUtils.close(in);
            FileUtils.close(fileIn);
        }
    }

    /**
     * 把答卷写到目录 filePath 下的 fileName（目录不存在时先创建），覆盖原有文件；写失败时返回 false。
     */
    public static boolean saveAnswerFile(String filePath, String fileName, AllSaveQuestionAnswer answer) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the directory still does not exist, the
            // FileOutputStream below throws and the method returns false.
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            // Opening the FileOutputStream without append truncates any earlier sheet with the
            // same name.
            out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)));
            out.writeObject(answer);
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtils.debug("保存答卷失败：" + filePath + File.separator + fileName + " " + e);
            return false;
        } finally {
            FileUtils.close(out);
        }
    }

    /**
     * 删除这份答卷的暂存文件 tempsave/<subTaskId>.dat（提交成功、转为稍后上传或放弃作答之后）。
     */
    public static void deleteAnswerFile(AllSaveQuestionAnswer answer) {
        if (answer == null) {
            return;
        }
        // Builds the same path that the temporary save writes: the type 3 directory plus subTaskId
        // and ".dat". For example, subTaskId 42 targets 42.dat.
        deleteExternalFile(AnswerConstant.getAnswerConstant().getAnswersType(3), answer.getSubTaskId() + ".dat");
    }

    /**
     * 删除目录 filePath 下的文件 fileName（fileName 可带子目录）。
     */
    public static void deleteExternalFile(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        // A missing file is not an error. Only a file that exists but cannot be deleted is logged,
        // and nothing is thrown in either case.
        if (file.exists() && !file.delete()) {
            LogUtils.debug("删除文件失败：" + file.getAbsolutePath());
        }
    }

    /**
     * 新答卷的唯一编号（responseId）
     */
    public static String generateUuid() {
        // A random UUID of 36 characters with hyphens, so two sheets for the same sub-task get
        // distinct ids.
        return UUID.randomUUID().toString();
    }

    /**
     * 答卷的 JSON 文本（日志用）
     */
    public static String toJsonWrapped(AllSaveQuestionAnswer answer) {
        // By default Gson leaves out null fields, so unset fields do not appear in the logged
        // text.
        return new Gson().toJson(answer);
    }

    /**
     * 品类题（题目 questionIndex）中尚未作答的必答子题的编号。各品类下 mustAnswer 为 "1"
     * 的子题（文字说明题 "7" 除外）在 categories 中该品类的答案里，文字或图片都为空即算未答。
     * 返回空列表表示必答子题都已作答。
     */
    public static List<String> findMissingMustAnswers(QuestionTaskBean taskBean, int questionIndex, List<Category> categories) {
        List<String> missing = new ArrayList<>();
        // Only the question at questionIndex is examined. An index outside the list throws, and
        // the task, its question list and the category questions must all be non-null.
        for (CategoryQuestionBean categoryQuestion : taskBean.getTask().getQuestion().get(questionIndex).getCategoryQuestion()) {
            List<SaveQuestionAnswer> answers = null;
            if (categories != null) {
                for (Category category : categories) {
                    // There is no break, so if categories holds the same id twice, the last match
                    // wins.
                    if (categoryQuestion.getId().equals(category.getCategoryId())) {
                        answers = category.getCategoryAnswers();
                    }
                }
            }
            for (PagingQuestionBean sub : categoryQuestion.getQuestion()) {
                // For example, a sub-question with mustAnswer "1" and type "3" is checked, while
                // one with mustAnswer "0" is skipped.
                if (!"1".equals(sub.getMustAnswer()) || "7".equals(sub.getType())) {
                    continue;
                }
                boolean answered = false;
                if (answers != null) {
                    for (SaveQuestionAnswer answer : answers) {
                        // A photo-only answer (empty text, non-empty image) counts as answered. A
                        // category with no entry in categories leaves answers null, so all of its
                        // required sub-questions are reported.
                        if (sub.getId().equals(answer.getQId())
                                && (!isEmpty(answer.getAnswer()) || !isEmpty(answer.getImage()))) {
                            answered = true;
                        }
                    }
                }
                if (!answered) {
                    missing.add(sub.getId());
                }
            }
        }
        return missing;
    }

    /**
     * 空答案：只有题目编号（未作答或文字说明题占位）
     */
    public static SaveQuestionAnswer newEmptyAnswer(String qId) {
        return create(qId, "", "", "", "");
    }

    /**
     * 答案文字 answer，题目类型 type
     */
    public static SaveQuestionAnswer newAnswer(String qId, String answer, String type) {
        return create(qId, answer, "", "", type);
    }

    /**
     * 答案文字、图片、"其他"内容和题目类型
     */
    public static SaveQuestionAnswer newAnswerWithOther(String qId, String answer, String image, String otherAnswer, String type) {
        return create(qId, answer, image, otherAnswer, type);
    }

    /**
     * 答案文字、图片和"其他"内容，不带题目类型
     */
    public static SaveQuestionAnswer newAnswerWithImage(String qId, String answer, String image, String otherAnswer) {
        return create(qId, answer, image, otherAnswer, "");
    }

    /**
     * 同 newAnswerWithOther，另记媒体文件的本地路径 temp（录音、视频题）
     */
    public static SaveQuestionAnswer newAnswerWithTemp(String qId, String answer, String image, String otherAnswer, String type, String temp) {
        SaveQuestionAnswer result = create(qId, answer, image, otherAnswer, type);
        // temp is set after create because create always resets it to an empty string.
        result.setTemp(temp);
        return result;
    }

    /**
     * 答案文字、图片和题目类型，没有"其他"内容
     */
    public static SaveQuestionAnswer newAnswerWithoutOther(String qId, String answer, String image, String type) {
        return create(qId, answer, image, "", type);
    }

    /**
     * 同 newAnswerWithOther；照片题另传的两个标记（source、mark）在答案里没有对应字段，不保存。
     */
    public static SaveQuestionAnswer newAnswerDetailed(String qId, String answer, String image, String otherAnswer, String type, String source, String mark) {
        return create(qId, answer, image, otherAnswer, type);
    }

    /**
     * 分页题的答案：各子题的答案放在 pageAnswers
     */
    public static SaveQuestionAnswer newPagedAnswer(String qId, ArrayList<SaveQuestionAnswer> pageAnswers, String type) {
        SaveQuestionAnswer result = create(qId, "", "", "", type);
        result.setPageAnswers(pageAnswers);
        return result;
    }

    /**
     * Sets all five given fields and resets temp. Any null a caller passes is stored as null.
     */
    private static SaveQuestionAnswer create(String qId, String answer, String image, String otherAnswer, String type) {
        SaveQuestionAnswer result = new SaveQuestionAnswer();
        result.setQId(qId);
        result.setAnswer(answer);
        result.setImage(image);
        result.setOtherAnswer(otherAnswer);
        result.setType(type);
        result.setTemp("");
        return result;
    }

    private static boolean isEmpty(String text) {
        // null and "" are treated alike. Text made only of whitespace counts as answered.
        return text == null || text.length() == 0;
    }
}
