/*
 * Base for web page screens: binds the toolbar, title, load progress bar and web container from
 * one shared layout, leaving subclasses to fill the container.
 */
package com.telnetro.sfa.base.activity;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sfa.R;

/**
 * description: BaseWebCompatActivity
 *
 * 功能：网页页面的基类：标题栏（toolbar、tvTitle）、加载进度条 pbWeb，
 * 子类把自己的网页控件放进 flNetView。
 */
public abstract class BaseWebCompatActivity extends BaseCompatActivity {

    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.pb_web)
    protected ProgressBar pbWeb;
    @BindView(R.id.fl_net_view)
    protected FrameLayout flNetView;

    @Override
    protected int getLayoutId() {
        // activity_base_web must contain all four bound ids; ButterKnife treats @BindView fields
        // as required and throws when one is missing at bind time.
        return R.layout.activity_base_web;
    }
}
