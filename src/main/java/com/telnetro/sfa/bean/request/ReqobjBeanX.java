/*
 * Holds platForm, currentAppcode and appCompany as text with plain getters and setters. Its fields
 * and accessors match UpgradeBean's one for one, so the same values can be filled into either
 * type.
 */
package com.telnetro.sfa.bean.request;

public class ReqobjBeanX {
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
