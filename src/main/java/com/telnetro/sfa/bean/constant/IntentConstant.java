/*
 * Key names for Intent extras and Bundle arguments, plus two int codes, shared so that sender and
 * receiver use identical strings. They are compile-time constants and are inlined into callers. If
 * the two sides use different keys there is no error: a read such as getStringExtra simply returns
 * null or the given default.
 */
package com.telnetro.sfa.bean.constant;

public class IntentConstant {

    /**
     * 获取gps结果
     */
    public static final String INTENT_GPS = "GPS";
    /**
     * 获取address结果
     */
    public static final String INTENT_ADDRESS = "address";

    /**
     * 获取时间
     */
    public static final String INTENT_TIME = "time";

    /**
     * 获取intent结果code
     */
    public static final int INTENT_RESULTCODE = 1;
    /**
     * 获取intent结果code
     */
    public static final int INTENT_SCREEN = 2;

    /**
     * 获取消息结果
     */
    public static final String INTENT_MESSAGE = "message";

    /**
     * 获取taskid
     */
    public static final String INTENT_TASKID = "taskid";

    public static final String INTENT_QUERYCOMPANY_ID = "queryCompanyId";

    /**
     * 获取appealid
     */
    public static final String INTENT_APPEALID = "appealId";

    public static final String INTENT_RESPONSEID = "responseId";

    public static final String ISPREVIEW = "isPreView";

    public static final String SEARCHCITY = "searchcity";

    public static final String QUESTIONNUM = "questionnum";

    /**
     * The value's letters differ from the constant's name, so write and read through this constant
     * rather than a typed literal.
     */
    public static final String FROMACTIVITY = "fromactivtiy";

    /**
     * As with FROMACTIVITY, the value is spelled as it stands here, so use the constant on both
     * sides.
     */
    public static final String QUESTIONTASKBAEN = "questionTaskBean";
    /**
     * bundle传参
     */
    public static final String BUNDLE_TASKLIST = "tasklist";
    /**
     * bundle传参
     */
    public static final String BUNDLE_CHECK = "check";

    /**
     * bundle传参
     */
    public static final String BUNDLE_CHECK_EMAIL = "email";

    /**
     * bundle传参
     */
    public static final String BUNDLE_CHECK_NAME = "checkname";

    /**
     * 斜拍拼接 近景同远景图片tag设置
     */
    public static final String PINLEI = "pinlei";
    /**
     * 斜拍拼接 判断近景同远景拼接图片
     */
    public static final String PINLEINUM = "pinleiNum";

    public static final String USEGPS = "usegps";

    /**
     * 解析URI传参使用
     */
    public static final String IMAGE_URI = "imageuri";
    /**
     * 解析URI传参使用
     */
    public static final String IMAGE_NAME = "imagename";

    public static final String ALLSAVE = "allSaveQuestionAnswer";

    /**
     * Its value is simply the constant name in lowercase.
     */
    public static final String PPZ_ZTP = "ppz_ztp";

}
