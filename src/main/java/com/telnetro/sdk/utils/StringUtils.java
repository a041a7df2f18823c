/*
 * Groups null and empty checks, email and emoji detection, Base64 encoding, a locale check and
 * whole-string format checks for typed answers. The format checks share one private matches
 * helper, which returns false for null. Each inputNum wrapper delegates to one of five compiled
 * patterns, so the fill-in and paged-question variants accept exactly the same strings for the
 * same code.
 */
package com.telnetro.sdk.utils;

import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串判断与输入格式校验。
 * 填空题的输入格式（inputNum）：2 整数，3 字母，90 正整数，91 非负整数，92 小数。
 */
public class StringUtils {

    /** 整数（可带负号） */
    private static final Pattern INTEGER = Pattern.compile("-?\\d+");
    /** 正整数（允许前导 0，但值必须大于 0） */
    private static final Pattern POSITIVE_INTEGER = Pattern.compile("0*[1-9]\\d*");
    /** 非负整数 */
    private static final Pattern NON_NEGATIVE_INTEGER = Pattern.compile("\\d+");
    /** 小数（可带负号，整数也算） */
    private static final Pattern DECIMAL = Pattern.compile("-?\\d+(\\.\\d+)?");
    /** 英文字母 */
    private static final Pattern LETTERS = Pattern.compile("[A-Za-z]+");

    private StringUtils() {
    }

    /**
     * null、空串，或未存储的设置读出的默认值 "null"
     */
    public static boolean isEmpty(String text) {
        // Whitespace is not trimmed, so " " is not empty.
        return text == null || text.length() == 0 || "null".equals(text);
    }

    /**
     * 两个字符串相等（都为 null 也算相等）
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 清空输入框
     */
    public static void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * 邮箱格式
     */
    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * 应用当前的界面语言是否是中文
     */
    @SuppressWarnings("deprecation")
    public static boolean isChinese() {
        // Only the language code is compared, so zh_CN, zh_TW and zh_HK all count as Chinese.
        Locale locale = AppUtils.getContext().getResources().getConfiguration().locale;
        return "zh".equals(locale.getLanguage());
    }

    /**
     * Base64 编码（不换行）
     */
    public static String encode(byte[] bytes) {
        // NO_WRAP leaves out the line breaks Base64 output otherwise contains, so the result is a
        // single line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 是否含有表情符号（emoji）
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            // Walks by code point rather than char, so an emoji outside the BMP such as U+1F600
            // (two chars) is tested as one value, and i then advances by 2.
            int codePoint = text.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int c) {
        // Any code point in these sets counts, including plain symbols that share the blocks, such
        // as ✓ (U+2713), and a lone joiner or variation selector.
        return (c >= 0x1F000 && c <= 0x1FAFF)   // 麻将/扑克、旗帜、各种表情与符号
                || (c >= 0x2600 && c <= 0x27BF) // 杂项符号、装饰符号
                || (c >= 0x2300 && c <= 0x23FF) // 杂项技术符号（⌚ ⏰ 等）
                || (c >= 0x2B00 && c <= 0x2BFF) // 箭头与符号（⭐ ⬆ 等）
                || c == 0x200D                  // 表情连接符
                || c == 0x20E3                  // 键帽组合符
                || c == 0xFE0F                  // 表情变体选择符
                || c == 0x3030 || c == 0x303D || c == 0x3297 || c == 0x3299;
    }

    private static boolean matches(Pattern pattern, String text) {
        // matches requires the whole string to fit the pattern, and null gives false instead of
        // throwing.
        return text != null && pattern.matcher(text).matches();
    }

    /** 整数（inputNum 2） */
    public static boolean isInteger(String text) {
        // "-12" and "007" pass; "+12", "1.0" and "" fail. There is no length limit, so a number
        // too large for long still passes.
        return matches(INTEGER, text);
    }

    /** 英文字母（inputNum 3） */
    public static boolean isLetters(String text) {
        // Only ASCII letters pass; accented letters, digits and spaces fail.
        return matches(LETTERS, text);
    }

    /** 正整数（inputNum 90） */
    public static boolean isPositiveInteger(String text) {
        // A digit 1-9 must follow any leading zeros, so "007" passes, while "0" and "000" fail.
        return matches(POSITIVE_INTEGER, text);
    }

    /** 非负整数（inputNum 91） */
    public static boolean isNonNegativeInteger(String text) {
        // "0" and leading zeros pass; a minus sign fails.
        return matches(NON_NEGATIVE_INTEGER, text);
    }

    /** 小数（inputNum 92） */
    public static boolean isDecimal(String text) {
        // Needs digits on both sides of a point: "3" and "-0.5" pass, while ".5" and "3." fail.
        return matches(DECIMAL, text);
    }

    /** 填空题输入：整数（inputNum 2） */
    public static boolean isIntegerInput(String text) {
        return isInteger(text);
    }

    /** 填空题输入：正整数（inputNum 90） */
    public static boolean isFormat90(String text) {
        return isPositiveInteger(text);
    }

    /** 填空题输入：非负整数（inputNum 91） */
    public static boolean isFormat91(String text) {
        return isNonNegativeInteger(text);
    }

    /** 填空题输入：小数（inputNum 92） */
    public static boolean isFormat92(String text) {
        return isDecimal(text);
    }

    /** 分页题输入：整数（inputNum 2） */
    public static boolean isValidInput2(String text) {
        return isInteger(text);
    }

    /** 分页题输入：英文字母（inputNum 3） */
    public static boolean isValidInput3(String text) {
        return isLetters(text);
    }

    /** 分页题输入：正整数（inputNum 90） */
    public static boolean isValidInput90(String text) {
        return isPositiveInteger(text);
    }

    /** 分页题输入：非负整数（inputNum 91） */
    public static boolean isValidInput91(String text) {
        return isNonNegativeInteger(text);
    }

    /** 分页题输入：小数（inputNum 92） */
    public static boolean isValidInput92(String text) {
        return isDecimal(text);
    }
}
