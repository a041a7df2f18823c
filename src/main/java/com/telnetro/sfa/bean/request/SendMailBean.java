/*
 * Setter-only mail request holder; setList stores the caller's list itself, not a copy, so edits
 * to addNum on its items after the call still reach whatever serializes this object later.
 */
package com.telnetro.sfa.bean.request;

import com.telnetro.sfa.bean.response.SurfacePositionBean;
import java.util.List;

/**
 * 发送建议订货邮件：收件地址、主题、答卷编号和要订货的单品列表。
 */
public class SendMailBean {

    private String email; //收件邮箱
    private String subject; //邮件主题
    private String responseId; //答卷编号
    private List<SurfacePositionBean> list; //订货的单品（含订货数量 addNum）

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setList(List<SurfacePositionBean> list) {
        this.list = list;
    }
}
