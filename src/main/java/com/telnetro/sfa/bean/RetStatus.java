/*
 * Carries a return code and its message across Android component or process boundaries through
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order, retCode then errMsg.
 */
package com.telnetro.sfa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetStatus implements Parcelable {
    private String retCode; // 返回码

    private String errMsg; // 错误码对应的消息

    public static Creator<RetStatus> getCreator() {
        return CREATOR;
    }

    public RetStatus() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping the two reads would put the
     * message into retCode.
     */
    private RetStatus(Parcel source) {
        retCode = source.readString();
        errMsg = source.readString();
    }

    /**
     * The Parcelable contract finds this static field by the name CREATOR when unmarshalling;
     * getCreator only returns it.
     */
    public static final Creator<RetStatus> CREATOR = new Creator<RetStatus>() {
        @Override
        public RetStatus createFromParcel(Parcel source) {
            return new RetStatus(source);
        }

        @Override
        public RetStatus[] newArray(int size) {
            return new RetStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retCode);
        dest.writeString(errMsg);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
