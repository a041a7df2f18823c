/*
 * Wraps a list of CompleteDetailListBean; getList returns the stored reference, which is null
 * until setList is called.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

public class CompleteDetailRetDataBean {

    private List<CompleteDetailListBean> list;

    public List<CompleteDetailListBean> getList() {
        return list;
    }

    public void setList(List<CompleteDetailListBean> list) {
        this.list = list;
    }
}
