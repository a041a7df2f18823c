/*
 * Holds platForm, currentAppcode and appCompany as text, field for field the same shape as
 * ReqobjBeanX. Each value is stored unchanged and stays null until its setter runs.
 */
package com.telnetro.sfa.bean.request;

public class UpgradeBean {
    private String platForm;
    private String currentAppcode;
    private String appCompany;

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getCurrentAppcode() {
        return currentAppcode;
    }

    public void setCurrentAppcode(String currentAppcode) {
        this.currentAppcode = currentAppcode;
    }

    public String getAppCompany() {
        return appCompany;
    }

    public void setAppCompany(String appCompany) {
        this.appCompany = appCompany;
    }
}
