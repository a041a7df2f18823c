/*
 * Serves a caller-owned list of question fragments by position, reading its size for each count.
 * Changes to that list therefore need the usual PagerAdapter notification.
 */
package com.telnetro.sfa.widget.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 问卷答题页的适配器：每道题一个 Fragment，按题目顺序排列。
 * 每页只在第一次显示时加载题目，保存答案时还要读它的控件，所以翻走的页面保留不销毁。
 */
public class SimpleViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Leaving out the super call skips FragmentPagerAdapter's detach, so a page keeps its fragment
     * and views once created.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁：保留页面及其已填写的控件
    }
}
