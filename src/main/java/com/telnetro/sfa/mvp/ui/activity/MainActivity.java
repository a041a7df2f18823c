/*
 * Hosts the three tab pages in one container and switches between them from the bottom bar.
 * initView either creates and loads the three fragments or, after the activity is re-created,
 * looks up the ones the fragment manager restored. Both paths fill the same array, whose index is
 * also the menu item id the bar's listener reads. onActivityResult forwards a city search result
 * to the task page held at index 0.
 */
package com.telnetro.sfa.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;
import com.telnetro.sfa.mvp.ui.fragment.data.DataFragment;
import com.telnetro.sfa.mvp.ui.fragment.personal.MineRootFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskFragment;
import com.telnetro.sfa.widget.MultipleStatusView;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页：底部栏切换 任务 / 数据 / 我的 三个标签页
 */
public class MainActivity extends BaseCompatActivity {

    @BindView(R.id.bviv_bar)
    BottomNavigationView bvivBar;
    @BindView(R.id.ms_root)
    MultipleStatusView multipleStatusView;

    /**
     * Index 0 is the task page, 1 the data page and 2 the mine page; both the bar listener and
     * onActivityResult rely on this order.
     */
    private SupportFragment[] fragments = new SupportFragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fragments[0] = new TaskFragment();
            fragments[1] = new DataFragment();
            fragments[2] = new MineRootFragment();
            loadMultipleRootFragment(R.id.fl_container, 0, fragments[0], fragments[1], fragments[2]);
        } else {
            // On re-creation the restored fragments are looked up instead of added again, so the
            // container does not end up holding a second copy of each page.
            fragments[0] = findFragment(TaskFragment.class);
            fragments[1] = findFragment(DataFragment.class);
            fragments[2] = findFragment(MineRootFragment.class);
        }
        Menu menu = bvivBar.getMenu();
        menu.add(Menu.NONE, 0, 0, R.string.task);
        menu.add(Menu.NONE, 1, 1, R.string.main_tab_data);
        menu.add(Menu.NONE, 2, 2, R.string.main_tab_mine);
        bvivBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Item ids 0 to 2 double as array indexes, so a new tab needs both a matching menu
                // id and a larger array.
                showHideFragment(fragments[item.getItemId()]);
                return true;
            }
        });
    }

    /**
     * 地图页的城市搜索（请求码 1）从本页启动，所选城市的坐标交给任务页移动地图并重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ((TaskFragment) fragments[0]).onSearchChanged(data.getStringExtra("location"));
        }
    }
}
