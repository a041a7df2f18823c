/*
 * Server base addresses, plus page prefixes built from them by string concatenation. All of them
 * are compile-time constants, so callers inline the values and must be recompiled after any
 * change.
 */
package com.telnetro.sfa.bean.constant;

public class APIConstant {
    public final static String BASE_URL = "http://mobile.service.example";
    public final static String BASE_BIURL = "https://bi.service.example";
    public final static String DATA_WEBVIEW_URL_NEW = BASE_URL + "/dist/?";
    public final static String APPEAL_INFO_DETAIL = BASE_BIURL + "/rec/#/result/?";
    public final static String BASE_URL_TASK_DESCRIPE = BASE_URL + "/taski18n/#/?";
    public final static String INPUT = "input";
    public final static String STITCH_HELP_URL = "http://app.service.example/cdn/helpapp/#/";

}
