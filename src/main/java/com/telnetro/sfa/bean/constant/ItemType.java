/*
 * Two distinct int codes: 0 for title items and 1 for content items.
 */
package com.telnetro.sfa.bean.constant;

public class ItemType {
    /**
     * 标题type
     */
    public static final int ITEM_TYPE_TITLE = 0;
    /**
     * 内容type
     */
    public static final int ITEM_TYPE_CONTENT = 1;
}
