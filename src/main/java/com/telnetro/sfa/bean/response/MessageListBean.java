/*
 * Getter-only message row; the field names, underscores included, are the keys a field-based
 * deserializer matches, and has_read is text, so test it with "1".equals(getHas_read()).
 */
package com.telnetro.sfa.bean.response;

/**
 * 消息列表中的一条。has_read 为 "1" 表示已读。
 */
public class MessageListBean {

    private String id; //消息编号
    private String message; //消息内容
    private String create_time; //发送时间
    private String has_read; //是否已读

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHas_read() {
        return has_read;
    }
}
