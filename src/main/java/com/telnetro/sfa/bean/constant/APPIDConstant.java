/*
 * Single compile-time string constant holding an application ID for an external service.
 */
package com.telnetro.sfa.bean.constant;

public class APPIDConstant {
    /**
     * bugly检测
     */
    public final static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

}
