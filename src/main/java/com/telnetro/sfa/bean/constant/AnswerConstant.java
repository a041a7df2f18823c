/*
 * Lazily created singleton that builds per-user storage paths under the app's external files
 * directory and returns them by numeric type code 1 to 7. The last segment of the root comes from
 * the stored phone value, and every other path is derived from that root when the instance is
 * built.
 */
package com.telnetro.sfa.bean.constant;

import android.os.Environment;

import com.telnetro.sdk.utils.AppInfoUtils;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;

import java.io.File;

public class AnswerConstant {
    /**
     * Created on the first call to getAnswerConstant; every later call returns the same object.
     */
    private static AnswerConstant answerConstant;
    //问卷数据路径
    private String answers = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Android" + File.separator + "data" + File.separator
            + AppInfoUtils.getPackageName(AppUtils.getContext()) + File.separator + "files" + File.separator
            + "taskMobile" + File.separator
            + PreferenceUtils.getString(AppUtils.getContext(), SPConstant.PHONE, SPConstant.NULL);

    //问卷数据最终状态
    private String laterAnswers = answers + "/answers";
    //问卷数据暂存状态
    private String tempSave = answers + "/tempsave";
    //照片剪切保存的路径
    private String cutpictures = answers + "/CutPictures/";
    //图片暂存路径
    private String tempSavePath = answers + "/Data100/Camera/";
    //声音暂存路径
    private String arecordDir = answers + "/sounds/";

    //视频暂存路径
    private String videoDir = answers + "/videos/";

    /**
     * Field initializers run here, so building the instance reads the stored phone. With no phone
     * stored, the last path segment is the text "null" from SPConstant.NULL.
     */
    private AnswerConstant() {
    }

    public static AnswerConstant getAnswerConstant() {
        if (answerConstant == null) {
            answerConstant = new AnswerConstant();
            return answerConstant;
        } else {
            return answerConstant;
        }
    }

    /**
     * Example: type 3 returns answers + "/tempsave". Types 4 to 7 end with a slash, while 1 to 3
     * do not. Any other code, including 0, falls through to null.
     */
    public String getAnswersType(int type) {
        switch (type) {
            case 1:
                return answers;
            case 2:
                return laterAnswers;
            case 3:
                return tempSave;
            case 4:
                return cutpictures;
            case 5:
                return tempSavePath;
            case 6:
                return arecordDir;
            case 7:
                return videoDir;
            default:
        }
        return null;
    }

    /**
     * Only the type-1 root changes; types 2 to 7 were derived at construction and still point
     * under the old root.
     */
    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
