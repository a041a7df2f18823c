/*
 * Hosts two task-list fragments in one container and switches between them with a two-tab
 * TabLayout. On a fresh start initView creates both fragments and loads them with the first one
 * visible. After recreation it looks up the fragments the fragment manager restored. Selecting a
 * tab shows the fragment whose index in the fragment manager's list matches the tab position and
 * hides the rest. initInject asks the activity component to inject this activity, which supplies
 * the CommonPresenter used by the MVP base class.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.TabLayoutUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.mvp.contract3.SettingsContract;
import com.telnetro.sfa.mvp.presenter2.CommonPresenter;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCommitedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCompleteFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class OtherTaskActivity extends BaseMVPCompatActivity<CommonPresenter> implements SettingsContract {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;

    /**
     * Indexed by FIRST and SECOND, and filled in initView either with new instances or with
     * restored ones.
     */
    private SupportFragment[] tabFragments = new SupportFragment[2];
    /**
     * These two fields are only assigned on a fresh start. After recreation they stay null and
     * tabFragments holds the restored instances.
     */
    UnCommitedFragment unCommitedFragment;
    UnCompleteFragment unCompleteFragment;
    /**
     * Tab indices into tabFragments
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_task;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.othertasks1));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setTextSize(19);

        // A null state means first creation. After recreation the fragment manager has already
        // restored both fragments, so creating new ones would add a second pair to the container,
        // and findFragment reuses the existing ones instead.
        if (savedInstanceState == null) {
            //创建实例
            unCommitedFragment = new UnCommitedFragment();
            tabFragments[0] = unCommitedFragment;
            unCompleteFragment = new UnCompleteFragment();
            tabFragments[1] = unCompleteFragment;

            // The second argument chooses which of the passed fragments starts visible, here index
            // 0. The other fragment is added to the same container hidden.
            loadMultipleRootFragment(R.id.fl_container, 0,
                    tabFragments[FIRST],
                    tabFragments[SECOND]);
        } else {
            tabFragments[FIRST] = findFragment(UnCommitedFragment.class);
            tabFragments[SECOND] = findFragment(UnCompleteFragment.class);
        }


        String unCommited=ResourceUtils.getString2(R.string.othertask_uncommited);
        String uncomplete=ResourceUtils.getString2(R.string.uncommited);
        String tab[]={unCommited,uncomplete};
        // Titles must be in the same order as tabFragments, because a tab's position is later used
        // as the fragment index.
        showTabList(tab);

        // Runs after the tabs exist, since the widths are computed from the tab texts just added.
        TabLayoutUtils.setTabWidthsToText(tlTabs);
    }

    public void showTabList(String listTitle[]) {
        //添加选项卡
        for (int i = 0; i < listTitle.length; i++) {
            tlTabs.addTab(tlTabs.newTab().setText(listTitle[i]));
        }
        // Only a change of selection switches fragments. Reselecting the current tab does nothing.
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < listTitle.length; i++) { //设置选项卡名称
            tlTabs.getTabAt(i).setText(listTitle[i]);
        }
    }

    private void switchFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tab position is matched against the order of the fragment manager's own list. For
        // example, selecting tab 1 shows fragments.get(1) and hides fragments.get(0).
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        // commit schedules the show and hide changes as one transaction, so both fragments change
        // visibility together.
        ft.commit();
    }


}
