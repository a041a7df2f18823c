/*
 * Wraps a list of DayListBean entries, null until setList is called, with no other state.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

public class StatisticsResponse {

     private List<DayListBean> list;

    public List<DayListBean> getList() {
        return list;
    }

    public void setList(List<DayListBean> list) {
        this.list = list;
    }
}
