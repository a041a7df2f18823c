/*
 * Wraps the list of ScreenDataBean entries; the list stays null until setList is called.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

public class ScreenResponse {
    private List<ScreenDataBean> list;

    public List<ScreenDataBean> getList() {
        return list;
    }

    public void setList(List<ScreenDataBean> list) {
        this.list = list;
    }
}
