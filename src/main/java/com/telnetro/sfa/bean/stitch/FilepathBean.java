/*
 * Eagerly created singleton: its one instance exists from class load, and each setFilepath
 * replaces the previous path, so only the latest is kept.
 */
package com.telnetro.sfa.bean.stitch;

/**
 * 拼接拍照时共用的参照图片路径（进程内单例）。相机每拍完一张就把最新图片的路径存进来，
 * 下一张的重叠检测以它为参照。未设置时为 null。
 */
public class FilepathBean {

    private static final FilepathBean INSTANCE = new FilepathBean();

    private String filepath;

    private FilepathBean() {
    }

    public static FilepathBean getInstance() {
        return INSTANCE;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
