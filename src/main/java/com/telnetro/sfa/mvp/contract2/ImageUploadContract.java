package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;

import java.io.File;

/**
 * Image upload fragment contract. updateProgress reports a progress value along with the current
 * file number and the total. setMaxCount sets the image limit.
 */
public interface ImageUploadContract {
    interface View2 extends BaseFragmentView {
        void showPicker();

        void updateProgress(int progress, int current, int total);

        void setUploadEnabled(boolean enabled);

        void setPickerEnabled(boolean enabled);

        void uploadFile(File file);

        void setUploadProgress(int progress);

        void setMaxCount(int count);

        void refreshImages();

        void clearImages();

        void hidePicker();
    }

    interface Presenter extends BasePresenter {
    }
}
