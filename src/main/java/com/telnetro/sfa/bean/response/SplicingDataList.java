/*
 * Holds stitched-image records as a list of SplicingData; the list starts empty, so getStichImage
 * returns non-null unless setStichImage was given null.
 */
package com.telnetro.sfa.bean.response;

import com.telnetro.sfa.bean.answer.SplicingData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SplicingDataList implements Serializable {
    private List<SplicingData> stichImage = new ArrayList<>();

    public List<SplicingData> getStichImage() {
        return stichImage;
    }

    public void setStichImage(List<SplicingData> stichImage) {
        this.stichImage = stichImage;
    }
}
