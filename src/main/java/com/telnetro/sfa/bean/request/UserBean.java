/*
 * Setter-only wrapper; id is read back only by reflection-based serialization.
 */
package com.telnetro.sfa.bean.request;

/**
 * 请求中的当前用户。
 */
public class UserBean {

    private String id; //用户编号

    public void setId(String id) {
        this.id = id;
    }
}
