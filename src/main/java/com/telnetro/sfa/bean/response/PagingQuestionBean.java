/*
 * Describes one question: identity (id, taskid, qindex, questionNum), title and media, type,
 * options, answer rules such as mustAnswer, the min and max values, logic and endCondition, and
 * image-check flags. Almost every field is text. Only uploadNum and uploadNumMax are int, so they
 * read 0 when never set while the rest read null. Implementing Serializable lets the whole object
 * pass through Java serialization, which works because every field is a String or an int.
 */
package com.telnetro.sfa.bean.response;

import java.io.Serializable;

public class PagingQuestionBean implements Serializable {

    private String id;
    private String folderName;
    private String title;
    private String titleMediaType;
    private String titleMedia;
    private String explainMedia;
    private String type;
    /**
     * pagination and random are stored as text; this class gives them no yes/no meaning and does
     * no parsing.
     */
    private String pagination;
    private String random;
    private String taskid;
    private String optionValue;
    private String optionMedia;
    /**
     * checkOblique and isOutputImage are text flags too, read back exactly as set.
     */
    private String checkOblique;
    private String isOutputImage;

    /**
     * inputNum is text. A caller that needs a number must parse it, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String inputNum;
    private String checkFuzzy;
    private String checkStich;
    private String imageType;
    private String mustAnswer;
    private String variables;
    private String qindex;
    /**
     * maxValue and minValue are Strings, so comparing an answer against them needs both parsed
     * first. Nothing here checks that minValue is no greater than maxValue.
     */
    private String maxValue;
    private String indexOwner;
    private String otherText;
    /**
     * logic is kept verbatim, and this class never interprets it.
     */
    private String logic;
    private String mNum;
    private String minValue;
    /**
     * endCondition is stored as given, like logic, with no parsing or validation.
     */
    private String endCondition;
    private String mRatio;
    /**
     * Both upload counters are ints defaulting to 0. Nothing keeps uploadNum within uploadNumMax:
     * setUploadNumMax(3) followed by setUploadNum(5) stores both values unchanged.
     */
    private int uploadNumMax;
    private int uploadNum;

    /**
     * questionNum is text, separate from the int upload counters.
     */
    private String questionNum;

    public String getEndCondition() {
        return endCondition;
    }

    public void setEndCondition(String endCondition) {
        this.endCondition = endCondition;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public String getVariables() {
        return variables;
    }

    public void setVariables(String variables) {
        this.variables = variables;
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

    /**
     * The accessor pair is named MNum while the field is mNum, and bean introspection keeps both
     * capitals, giving the property MNum.
     */
    public String getMNum() {
        return mNum;
    }

    public void setMNum(String mNum) {
        this.mNum = mNum;
    }

    /**
     * The same naming split applies here: the accessors say MRatio and the field is mRatio.
     */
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

    /**
     * Returns 0 when the setter never ran, which cannot be told apart from an explicit zero.
     */
    public int getUploadNumMax() {
        return uploadNumMax;
    }

    public void setUploadNumMax(int uploadNumMax) {
        this.uploadNumMax = uploadNumMax;
    }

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

    /**
     * Stores the count as given, with no check against uploadNumMax or against negative values.
     */
    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }
}
