/*
 * Serializable record for one stitched photo: image path, row, column and guide status, held in
 * plain fields with accessors.
 */
package com.telnetro.sfa.bean.answer;

import java.io.Serializable;

/**
 * 拼接照片中的一张：图片路径及其所在的行、列（从 1 开始），status 为拍摄时是否开启了拼接引导（1 开启，0 未开启）。
 */
public class ImagesBean implements Serializable {

    /**
     * Fixed so serialized objects stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    private String image;
    /**
     * Row and column default to 0 until set, which lies outside their 1-based range, so 0 means
     * not yet placed.
     */
    private int row;
    private int column;
    private int status;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
