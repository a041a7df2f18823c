/*
 * Getter-only page; getList returns null unless deserialization sets the list.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

/**
 * 我的申诉列表（一页）。
 */
public class AppealResponse {

    private List<AppealItemBean> list; //申诉列表

    public List<AppealItemBean> getList() {
        return list;
    }
}
