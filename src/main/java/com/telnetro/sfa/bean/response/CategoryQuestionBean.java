/*
 * Serializable category node filled by deserialization; only type has a setter, so the client's
 * answered mark is the one value that changes after parsing.
 */
package com.telnetro.sfa.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 品类题中的一个品类：编号、名称和该品类下的子题。
 * type 由客户端标记："1" 已作答，"0" 未作答。
 */
public class CategoryQuestionBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id; //品类编号
    private String name; //品类名称
    private String type; //是否已作答
    /**
     * Pre-filled with an empty list, so getQuestion returns this live list and callers can add to
     * it in place.
     */
    private ArrayList<PagingQuestionBean> question = new ArrayList<>(); //品类下的子题

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<PagingQuestionBean> getQuestion() {
        return question;
    }
}
