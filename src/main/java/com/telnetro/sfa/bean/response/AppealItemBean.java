/*
 * Getter-only record filled by reflection-based deserialization; any field missing from the reply
 * stays null, and all seven values, ids and times included, are kept as strings.
 */
package com.telnetro.sfa.bean.response;

/**
 * 我的申诉列表中的一条。checkResult 为空表示待处理，"1" 为通过，其他为未通过。
 */
public class AppealItemBean {

    private String appealId; //申诉编号
    private String companyId; //公司编号
    private String taskidOwner; //任务编号
    private String responseId; //答卷编号
    private String branchName; //门店名称
    private String createTime; //申诉时间
    /**
     * Compare it as "1".equals(getCheckResult()), because the value can be null.
     */
    private String checkResult; //审核结果

    public String getAppealId() {
        return appealId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getTaskidOwner() {
        return taskidOwner;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCheckResult() {
        return checkResult;
    }
}
