/*
 * Shows the about screen: a title bar with the about title and one line with the app's version
 * name.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends BaseCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.personal_about_title));
        // The version name from AppUtils fills the format argument of the personal_about_version
        // string, so the surrounding wording stays in resources.
        tvAboutVersion.setText(getString(R.string.personal_about_version, AppUtils.getVersionName(this)));
    }
}
