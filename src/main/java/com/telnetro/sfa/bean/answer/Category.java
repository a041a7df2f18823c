/*
 * Serializable holder for one category's id, name and list of sub-question answers, set and read
 * through accessors.
 */
package com.telnetro.sfa.bean.answer;

import java.io.Serializable;
import java.util.List;

/**
 * 品类题中一个品类的答案：品类编号、名称和该品类下各子题的答案。
 * 通过 Intent 在 QuestionPinleiActivity 与问卷之间传递，并随答卷保存，所以要可序列化。
 */
public class Category implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String categoryId;   //品类编号
    private String categoryName; //品类名称
    /**
     * Null until set, unlike the lists in SaveQuestionAnswer, which start empty, so readers must
     * check for null.
     */
    private List<SaveQuestionAnswer> categoryAnswers; //品类下子题的答案

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<SaveQuestionAnswer> getCategoryAnswers() {
        return categoryAnswers;
    }

    public void setCategoryAnswers(List<SaveQuestionAnswer> categoryAnswers) {
        this.categoryAnswers = categoryAnswers;
    }
}
