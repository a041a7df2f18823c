/*
 * Plain holder pairing one saved answer sheet with a boolean selection flag, with getters and
 * setters and no logic.
 */
package com.telnetro.sfa.bean;

import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;

/**
 * 本地保存的一份答卷及其在列表中的勾选状态（未提交/未完成列表用）。
 * type 为 true 表示该行已勾选；新建时为 false。
 */
public class Answer {

    /**
     * Null until set; the no-argument constructor leaves both fields at Java defaults.
     */
    private AllSaveQuestionAnswer allSaveQuestionAnswer;
    private boolean type;

    public AllSaveQuestionAnswer getAllSaveQuestionAnswer() {
        return allSaveQuestionAnswer;
    }

    public void setAllSaveQuestionAnswer(AllSaveQuestionAnswer allSaveQuestionAnswer) {
        this.allSaveQuestionAnswer = allSaveQuestionAnswer;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
