/*
 * Getter-only page; getList returns null unless deserialization sets it.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

/**
 * 已完成任务列表（一页）。
 */
public class CompleteRetDataBean {

    private List<CompleteListBean> list; //已完成的任务

    public List<CompleteListBean> getList() {
        return list;
    }
}
