/*
 * Shows a single image in a zoomable PhotoView, using activity_image_show as its layout. initView
 * reads the "imageuri" extra and, when it is present, passes it with the view to
 * DisplayUtils.loadImage.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.os.Bundle;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;

import uk.co.senab.photoview.PhotoView;

public class ImageShowActivity extends BaseCompatActivity {

    @BindView(R.id.iv_imageshow)
    PhotoView ivImageshow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String imageUrl = getIntent().getStringExtra("imageuri");
        // With no "imageuri" extra, nothing is loaded and the view stays empty.
        if (imageUrl != null) {
            DisplayUtils.loadImage(AppUtils.getContext(), imageUrl, ivImageshow);
        }
    }
}
