/*
 * Getter-only login result filled by deserialization; it carries two separate user ids, uId and
 * taskUid, so each request must use the right one.
 */
package com.telnetro.sfa.bean.response;

/**
 * 登录结果：令牌、账号编号、姓名、任务用的用户编号和公司名称。
 */
public class LoginBean {

    private String token; //令牌，之后每个请求都带上
    private String uId; //账号编号
    private String realName; //姓名
    private String taskUid; //任务用的用户编号
    private String companyName; //公司名称

    public String getToken() {
        return token;
    }

    public String getUId() {
        return uId;
    }

    public String getRealName() {
        return realName;
    }

    public String getTaskUid() {
        return taskUid;
    }

    public String getCompanyName() {
        return companyName;
    }
}
