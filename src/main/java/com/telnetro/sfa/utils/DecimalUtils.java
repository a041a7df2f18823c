/*
 * Counts the digits after the first dot of a numeric string: "1.25" gives 2, while "12", "12." or
 * null give 0 through the caught exception.
 */
package com.telnetro.sfa.utils;

/**
 * @description: 工具类
 */
public class DecimalUtils {
    //获取小数点位数
    public static int countDecimalPlaces(String num) {
        try {
            String[] split = num.split("\\.");
            if (split[1].length() > 0) {
                return split[1].length();
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
