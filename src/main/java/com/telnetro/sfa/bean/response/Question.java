/*
 * Holds one survey question as a plain data object: its title and media, option content, how
 * answers are entered, range limits, image checks and upload counts, plus nested lists of category
 * and paging questions. Each field has a bare getter and setter with no validation or conversion,
 * so coded values such as fillMode, titleMediaType or mustAnswer stay raw strings and every check
 * falls to the caller. TaskQuestion keeps these objects in its question list. The class is
 * Serializable without a declared serialVersionUID, so the JVM derives the ID from the members,
 * and adding, removing or retyping a field makes earlier serialized copies fail to read.
 */
package com.telnetro.sfa.bean.response;

import com.telnetro.sfa.bean.Val;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 问题
 */

public class Question implements Serializable {
    /**
     * Both thresholds are strings, so code that compares against them must parse them and handle
     * null when they were never set.
     */
    private String            checkFuzzy;  //备注 文字检测模糊阀值隐藏字段
    private String            checkOblique;//备注  图片检测倾斜阀值隐藏字段
    private String            checkStich;//备注     当照片存在拼接时，是否删除拼接前的源图片（是：1，否：0）
    /**
     * Only the code is held here; nothing in this class tests an answer against it, so the check
     * is left to whoever reads the value.
     */
    private String            endCondition; //0 文字|答案不为空 ，1 正则表达式格式
    private String            explainMedia; //选项说明
    /**
     * Compare the mode as text, e.g. "3".equals(fillMode), which yields false rather than throwing
     * when the mode is null.
     */
    private String            fillMode;   //1为单选输入。2为多选输入。3 区间数字输入。4不区间数字
    private String            folderName; //图片归类文件夹名称
    private String            id;       //ID编号
    private String            imageType; //隐藏字段 图片类型
    private String            indexOwner;//题目排序
    private String            inputNum; //录入数量
    private String            isOutputImage;//1 输出图片   0 不输出图片
    private String            logic;  //备注 文字识别类型  1:拍照识别2:文字输入隐藏字段
    /**
     * Accessors are getMNum and setMNum, so tools that derive property names from accessors see
     * MNum, while tools that read fields see mNum; the same holds for mRatio below.
     */
    private String            mNum;//备注 整型  多选录入数量
    private String            mRatio;//备注 隐藏字段 提交比率给服务器
    /**
     * Both bounds are strings with no ordering check, so a min of "10" and a max of "5" are kept
     * as given; parse and compare them before use.
     */
    private String            maxValue; //区间最大值
    private String            minValue;//区间最小值

    private String mustAnswer;//是否必答
    private String optionMedia;//媒体内容,媒体类型为随机数时,生成数群(主要用于随机数展示)
    private String optionValue;// 选项内容
    private String otherText;//其他选项内容
    private String pagination;//备注 隐藏字段 页码（当category为3时生效）
    private String qindex;  //题目排序
    private String questionNum;//题库编号

    /**
     * Held apart from minValue and maxValue; setting one never updates the other, so the two can
     * disagree.
     */
    private Val val;//最大最小值

    private String random;//选项是否随机 0:顺序1:随机 . 多选 Multiple   单选Single
    private String status;//是否启用
    private String taskid;//任务ID
    private String title;//题目
    private String titleMedia;//题目媒体内容
    private String titleMediaType;//题目媒体类型 1：没有媒体，2：图片，3：音频，4：视频 , 5 随机数
    private String type;   //题目类型
    /**
     * A primitive int, so it reads 0 when never set, while the string uploadNumMax reads null;
     * nothing here keeps uploadNum at or below that maximum.
     */
    private int    uploadNum;//图片上传数量
    private String uploadNumMax;//隐藏字段 图片上传最大数量
    private String variables;//该题变量

    /**
     * Both lists start empty, so their getters return a non-null list until a setter is handed
     * null.
     */
    private ArrayList<CategoryQuestionBean> categoryQuestion = new ArrayList<>();
    private ArrayList<PagingQuestionBean> question = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheckFuzzy() {
        return checkFuzzy;
    }

    public void setCheckFuzzy(String checkFuzzy) {
        this.checkFuzzy = checkFuzzy;
    }

    public String getCheckOblique() {
        return checkOblique;
    }

    public void setCheckOblique(String checkOblique) {
        this.checkOblique = checkOblique;
    }

    public String getCheckStich() {
        return checkStich;
    }

    public void setCheckStich(String checkStich) {
        this.checkStich = checkStich;
    }

    public String getEndCondition() {
        return endCondition;
    }

    public void setEndCondition(String endCondition) {
        this.endCondition = endCondition;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getIndexOwner() {
        return indexOwner;
    }

    public void setIndexOwner(String indexOwner) {
        this.indexOwner = indexOwner;
    }

    public String getIsOutputImage() {
        return isOutputImage;
    }

    public void setIsOutputImage(String isOutputImage) {
        this.isOutputImage = isOutputImage;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public String getMNum() {
        return mNum;
    }

    public void setMNum(String mNum) {
        this.mNum = mNum;
    }

    public String getMRatio() {
        return mRatio;
    }

    public void setMRatio(String mRatio) {
        this.mRatio = mRatio;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMustAnswer() {
        return mustAnswer;
    }

    public void setMustAnswer(String mustAnswer) {
        this.mustAnswer = mustAnswer;
    }

    public String getOptionMedia() {
        return optionMedia;
    }

    public void setOptionMedia(String optionMedia) {
        this.optionMedia = optionMedia;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public String getQindex() {
        return qindex;
    }

    public void setQindex(String qindex) {
        this.qindex = qindex;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleMedia() {
        return titleMedia;
    }

    public void setTitleMedia(String titleMedia) {
        this.titleMedia = titleMedia;
    }

    public String getTitleMediaType() {
        return titleMediaType;
    }

    public void setTitleMediaType(String titleMediaType) {
        this.titleMediaType = titleMediaType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUploadNumMax() {
        return uploadNumMax;
    }

    public void setUploadNumMax(String uploadNumMax) {
        this.uploadNumMax = uploadNumMax;
    }

    public String getVariables() {
        return variables;
    }

    public void setVariables(String variables) {
        this.variables = variables;
    }

    public String getFillMode() {
        return fillMode;
    }

    public void setFillMode(String fillMode) {
        this.fillMode = fillMode;
    }

    public String getMultiText() {
        return multiText;
    }

    public void setMultiText(String multiText) {
        this.multiText = multiText;
    }

    /**
     * Declared among the accessors rather than with the other fields; its place in the source has
     * no effect on behaviour.
     */
    private String multiText;  //多选限定文本

    public String getExplainMedia() {
        return explainMedia;
    }

    public void setExplainMedia(String explainMedia) {
        this.explainMedia = explainMedia;
    }

    public String getInputNum() {
        return inputNum;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
    }

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public ArrayList<CategoryQuestionBean> getCategoryQuestion() {
        return categoryQuestion;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * show in both; passing null drops the empty default.
     */
    public void setCategoryQuestion(ArrayList<CategoryQuestionBean> categoryQuestion) {
        this.categoryQuestion = categoryQuestion;
    }

    /**
     * Returns the live list, so adding to it changes this question's nested questions directly.
     */
    public ArrayList<PagingQuestionBean> getQuestion() {
        return question;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * Like setCategoryQuestion: the given list is kept by reference, and null replaces the empty
     * default.
     */
    public void setQuestion(ArrayList<PagingQuestionBean> question) {
        this.question = question;
    }

    public Val getVal() {
        return val;
    }

    public void setVal(Val val) {
        this.val = val;
    }
}
