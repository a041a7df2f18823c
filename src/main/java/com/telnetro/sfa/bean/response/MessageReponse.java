/*
 * Getter-only page; getList returns null unless deserialization sets the list.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

/**
 * 消息列表（一页）。
 */
public class MessageReponse {

    private List<MessageListBean> list; //消息列表

    public List<MessageListBean> getList() {
        return list;
    }
}
