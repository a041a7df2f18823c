/*
 * Plain holder for one stitching group that callers fill through setters; getImages hands back the
 * stored list itself, so adding photos to it changes this object rather than a copy.
 */
package com.telnetro.sfa.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一组拼接照片：照片列表、每行的列数、拍摄方向（"1" 从左到右，其他为从右到左）、当前列，以及该组是否还可点击拍摄。
 * 在相机与拼接页之间以 Gson 文本或 Serializable 传递。
 */
public class SplicingData implements Serializable {

    private static final long serialVersionUID = 1L;
    private int allcolumn;
    private int column;
    private String orientation;
    private boolean isCanClick;
    /**
     * Starts as an empty list, so getImages returns a non-null list until setImages is passed null
     * or deserialization writes null.
     */
    private List<ImagesBean> images = new ArrayList<ImagesBean>();

    public int getAllcolumn() {
        return allcolumn;
    }

    public void setAllcolumn(int allcolumn) {
        this.allcolumn = allcolumn;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public boolean isIsCanClick() {
        return isCanClick;
    }

    public void setIsCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }
}
