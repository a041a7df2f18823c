/*
 * Maps characters to the first letter of their pinyin. ASCII letters pass through lowercased, and
 * a short list of place-name readings overrides the table; any other character is encoded to
 * GB2312 and looked up by code range. getPinyin applies this to every character, and getSortKey
 * applies it to the first character only and uppercases the result.
 */
package com.telnetro.sfa.utils.citylist.util;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。GB2312 一级汉字按拼音排列，所以由汉字的 GB2312 编码落在哪个字母的区间就得到它读音的首字母；
 * 不在一级汉字里的字（以及数字、符号）归到 "#"。
 */
public class PinyinUtils {

    /** 各字母在 GB2312 中第一个汉字的编码，最后一个是一级汉字区的结尾 */
    private static final int[] LETTER_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    /** 与上面的区间一一对应（拼音没有以 I、U、V 开头的） */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * 地名里按另一读音排列的多音字：GB2312 把“重”排在 zhong 下，“重庆”读 chong
     */
    private static final String PLACE_NAME_CHARS = "重";
    /**
     * Matched to PLACE_NAME_CHARS by position, so both strings must grow together.
     */
    private static final String PLACE_NAME_LETTERS = "c";

    private PinyinUtils() {
    }

    /**
     * 每个字拼音的首字母（小写），例如 "北京" 为 "bj"；字母原样转小写，其它字为 "#"
     */
    public static String getPinyin(String text) {
        // text must not be null, since text.length() would throw NullPointerException; the result
        // has one letter per input char.
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            pinyin.append(initial(text.charAt(i)));
        }
        return pinyin.toString();
    }

    /**
     * 排序用的首字母：第一个字拼音首字母的大写，例如 "上海" 为 "S"；空串或无法判断时为 "#"
     */
    public static String getSortKey(String text) {
        if (text == null || text.length() == 0) {
            return "#";
        }
        // An unmatched first character gives '#', which toUpperCase leaves as "#".
        return String.valueOf(initial(text.charAt(0))).toUpperCase();
    }

    private static char initial(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toLowerCase(c);
        }
        int special = PLACE_NAME_CHARS.indexOf(c);
        if (special >= 0) {
            return PLACE_NAME_LETTERS.charAt(special);
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return '#';
        }
        // Single-byte results give '#'. These include digits and the '?' that getBytes puts in
        // place of a character GB2312 lacks.
        if (bytes.length != 2) {
            return '#';
        }
        // Java bytes are signed, so each is masked to 0..255 before the two are joined into a
        // big-endian 16-bit code.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        // There are 23 letters and 24 bounds, and range i is [LETTER_STARTS[i],
        // LETTER_STARTS[i+1]), so i+1 stays inside the array. Codes below the first bound, or at
        // or above the last, fall through to '#'.
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return '#';
    }
}
