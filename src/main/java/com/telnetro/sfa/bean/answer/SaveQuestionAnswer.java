/*
 * Serializable answer to one question. Simple answers use answer, otherAnswer, image and temp;
 * paged and category questions nest further answers in lists that start empty; stitched photos go
 * in a list that starts null. Objects of this class nest inside each other through pageAnswers and
 * Category, so one answer can hold a whole tree.
 */
package com.telnetro.sfa.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一道题的答案。随 AllSaveQuestionAnswer 保存到本地并提交到服务器，所以要可序列化。
 * 分页题的子题答案放在 pageAnswers，品类题各品类的答案放在 categoryAnswers，拼接照片题的照片组放在 stichImage。
 * categoryAnswers 与 pageAnswers 初始为空列表：品类题直接往 getCategoryAnswers() 里添加，分页题把 getPageAnswers() 当 ArrayList 使用。
 */
public class SaveQuestionAnswer implements Serializable {

    /**
     * Fixed so saved answers stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String qId;         //题目编号
    private String type;        //题目类型
    private String answer;      //答案（选择题为选项序号，媒体题为文件名）
    private String otherAnswer; //"其他"选项填写的内容
    /**
     * Several names are joined with ";", so "a.jpg;b.jpg" holds two images; a name containing ";"
     * would split wrongly.
     */
    private String image;       //图片文件名，多张用";"分隔
    private String temp;        //视频题：视频文件的本地路径
    /**
     * Has no setter, so callers add to the list returned by getCategoryAnswers().
     */
    private List<Category> categoryAnswers = new ArrayList<Category>();
    /**
     * setPageAnswers can swap in any List, including null, and getPageAnswers then returns exactly
     * that.
     */
    private List<SaveQuestionAnswer> pageAnswers = new ArrayList<SaveQuestionAnswer>();
    /**
     * Starts null, unlike the two lists above, so readers must check for null before iterating.
     */
    private List<SplicingData> stichImage;

    public String getQId() {
        return qId;
    }

    public void setQId(String qId) {
        this.qId = qId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public List<Category> getCategoryAnswers() {
        return categoryAnswers;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are saved with the answer.
     */
    public List<SaveQuestionAnswer> getPageAnswers() {
        return pageAnswers;
    }

    public void setPageAnswers(List<SaveQuestionAnswer> pageAnswers) {
        this.pageAnswers = pageAnswers;
    }

    public List<SplicingData> getStichImage() {
        return stichImage;
    }

    public void setStichImage(List<SplicingData> stichImage) {
        this.stichImage = stichImage;
    }
}
