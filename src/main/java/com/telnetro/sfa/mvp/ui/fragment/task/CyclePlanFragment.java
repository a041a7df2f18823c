/*
 * Hosts the route plan's three child tabs (included tasks, tasks not yet included, and a map) in
 * one container, and changes the toolbar controls (search, add, remove, mode button) to match the
 * tab shown. lazyLoad either creates the children and shows the not-included tab first, or on
 * restore finds the existing children so the fields point at live instances. onViewClicked handles
 * every bound click: it switches tabs, records an analytics event and sends actions to the visible
 * child's presenter. List or map mode is kept in the "CYCLEPAN" preference, and the host
 * activity's date is passed on to children through getDataTime2.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.mvp.contract3.SyncContract;
import com.telnetro.sfa.mvp.presenter2.ApiPresenterImpl;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CyclePlanFragment extends BaseMVPCompatFragment<ApiPresenterImpl> implements SyncContract {

    List<TaskNotCludedBean> cycleBeans = new ArrayList<>();
    List<TaskNotCludedBean> notIncludedBeans = new ArrayList<>();

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_allrecommend)
    ImageView ivAllrecommend;
    @BindView(R.id.rl_allrecommend)
    RelativeLayout rlAllrecommend;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_cycleplan_contain)
    TextView tvCycleplanContain;
    @BindView(R.id.tv_not_included)
    TextView tvNotIncluded;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tl_remove)
    RelativeLayout tlRemove;
    @BindView(R.id.ll_cycle)
    LinearLayout llCycle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search_address)
    RelativeLayout rlSearchAddress;
    @BindView(R.id.ll_cycleplan_contain)
    LinearLayout llCycleplanContain;
    @BindView(R.id.ll_not_included)
    LinearLayout llNotIncluded;
    @BindView(R.id.link)
    View link;
    @BindView(R.id.et_search_close)
    ImageView etSearchClose;
    /**
     * 页面集合
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cycleplan;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    AlreadyContainedFragment alreadyContainedFragment;
    NotIncludedFragment notIncludedFragment;
    CyclePlanMapFragment cyclePlanMapFragment;
    /**
     * Index 0 is the included tab, 1 the not-included tab and 2 the map. onViewClicked shows tabs
     * by these indices, so the order must stay as set in lazyLoad.
     */
    private SupportFragment[] tabFragments = new SupportFragment[3];

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentList = new ArrayList<>();
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {

        // A null bundle means this is a first creation. Otherwise the child fragments already
        // exist in the child fragment manager, so the else branch looks them up instead of adding
        // new ones.
        if (savedInstanceState == null) {
            alreadyContainedFragment = new AlreadyContainedFragment();
            tabFragments[0] = alreadyContainedFragment;
            notIncludedFragment = new NotIncludedFragment();
            tabFragments[1] = notIncludedFragment;
            cyclePlanMapFragment = new CyclePlanMapFragment();
            tabFragments[2] = cyclePlanMapFragment;
            // The second argument is the position to show: index 1, the not-included tab, is
            // visible and the other two are added hidden.
            loadMultipleRootFragment(R.id.fl_container, 1, tabFragments[0], tabFragments[1], tabFragments[2]);

            // These colours and visibilities match the not-included tab being selected: search and
            // add are shown, remove and the address search bar are hidden.
            tvNotIncluded.setTextColor(ResourceUtils.getColor2(R.color.white));
            llNotIncluded.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_weibaohan_blue_right));
            tvCycleplanContain.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
            llCycleplanContain.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_yibaohan_blue_left));
            //搜索框
            rlSearch.setVisibility(View.VISIBLE);
            tlRemove.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
            llCycle.setVisibility(View.VISIBLE);
            rlSearchAddress.setVisibility(View.GONE);
            tvMap.setText(ResourceUtils.getString2(R.string.mapplan));
        } else {
            // On restore only the references are reassigned; the tab colours and toolbar
            // visibility from the first branch are not set again here.
            alreadyContainedFragment = findChildFragment(AlreadyContainedFragment.class);
            tabFragments[0]=alreadyContainedFragment;
            notIncludedFragment = findChildFragment(NotIncludedFragment.class);
            tabFragments[1]=notIncludedFragment;
            cyclePlanMapFragment = findChildFragment(CyclePlanMapFragment.class);
            tabFragments[2]=cyclePlanMapFragment;
        }
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Search runs only on the key-down event and only while the not-included tab
                    // is visible. It reloads that child's page 1, closes the search bar and hides
                    // the keyboard.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && notIncludedFragment.isVisible()) {
                        notIncludedFragment.presenter.loadPage(1);
                        rlSearchAddress.setVisibility(View.GONE);
                        rlSearch.setVisibility(View.VISIBLE);
                        rlAdd.setVisibility(View.VISIBLE);
                        rlAllrecommend.setVisibility(View.VISIBLE);
                        hideKeybord();
                    }
                    // Enter is consumed (true) even when no search ran, so the EditText never
                    // handles Enter itself; other keys return false and pass through.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * A single handler serves all seven bound views; the switch on the view ID picks the
     * behaviour, and any other ID does nothing.
     */
    @OnClick({R.id.et_search_close, R.id.rl_add, R.id.rl_search, R.id.tl_remove, R.id.tv_cycleplan_contain, R.id.tv_map, R.id.tv_not_included})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens search mode: remove, add and the search button are hidden in favour of the
            // address search bar, and an analytics event is recorded.
            case R.id.rl_search://搜索
                tlRemove.setVisibility(View.GONE);
                rlAdd.setVisibility(View.GONE);
                rlSearch.setVisibility(View.GONE);
                rlSearchAddress.setVisibility(View.VISIBLE);
                EventTracker.onEvent("60009");
                break;
            // Closes search mode without clearing the typed text and restores the search, add and
            // recommend controls.
            case R.id.et_search_close:
                rlSearchAddress.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.VISIBLE);
                rlAllrecommend.setVisibility(View.VISIBLE);
                hideKeybord();
                break;
            case R.id.tl_remove://提交
                // Submits the whole plan through the included tab's presenter, but only while that
                // tab is visible; otherwise the click is ignored.
                if (alreadyContainedFragment.isVisible()) {
                    alreadyContainedFragment.presenter.submitAll();
                    EventTracker.onEvent("60010");
                }
                break;
            case R.id.rl_add://添加
                // Add has two meanings: on the not-included tab it submits the selected tasks, on
                // the map tab it submits the recommended tasks, and on any other tab it does
                // nothing.
                if (notIncludedFragment.isVisible()) {
                    EventTracker.onEvent("60008");
                    notIncludedFragment.presenter.submitSelected();
                } else if (cyclePlanMapFragment.isVisible()) {
                    cyclePlanMapFragment.presenter.submitRecommendedTasks();
                    EventTracker.onEvent("60014");
                }
                break;
            case R.id.tv_cycleplan_contain://已包含
                // Shows the included tab, moves the highlight to its label, and shows remove in
                // place of search and add.
                showHideFragment(tabFragments[0]);
                EventTracker.onEvent("60004");
                tvCycleplanContain.setTextColor(ResourceUtils.getColor2(R.color.white));
                llCycleplanContain.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_weibaohan_blue_left));
                tvNotIncluded.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
                llNotIncluded.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_yibaohan_blue_right));
                //搜索框
                rlSearch.setVisibility(View.GONE);
                tlRemove.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.GONE);
                llCycle.setVisibility(View.VISIBLE);
                tvMap.setText(ResourceUtils.getString2(R.string.mapplan));
                rlSearchAddress.setVisibility(View.GONE);
                break;
            case R.id.tv_not_included://未包含
                EventTracker.onEvent("60005");
                // Shows the not-included tab and sets the same toolbar state that lazyLoad sets on
                // first creation.
                showHideFragment(tabFragments[1]);
                tvNotIncluded.setTextColor(ResourceUtils.getColor2(R.color.white));
                llNotIncluded.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_weibaohan_blue_right));
                tvCycleplanContain.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
                llCycleplanContain.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_yibaohan_blue_left));
                //搜索框
                rlSearch.setVisibility(View.VISIBLE);
                tlRemove.setVisibility(View.GONE);
                rlAdd.setVisibility(View.VISIBLE);
                llCycle.setVisibility(View.VISIBLE);
                tvMap.setText(ResourceUtils.getString2(R.string.mapplan));
                rlSearchAddress.setVisibility(View.GONE);
                break;
            case R.id.tv_map://地图模式
                // "1" in the preference means map mode is currently shown; null or any other value
                // is treated as list mode. Example: with no stored value, the first tap goes to
                // the map and stores "1", and the next tap returns to the list and stores "0".
                String status = PreferenceUtils.getString(AppUtils.getContext(), "CYCLEPAN",null);
                if ("1".equals(status)) {//原来是地图模式
                    // Leaving map mode always returns to the not-included tab, whichever list tab
                    // was shown before.
                    showHideFragment(tabFragments[1]);
                    tvNotIncluded.setTextColor(ResourceUtils.getColor2(R.color.white));
                    llNotIncluded.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_weibaohan_blue_right));
                    tvCycleplanContain.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
                    llCycleplanContain.setBackground(ResourceUtils.getDrawable2(R.mipmap.nav_yibaohan_blue_left));
                    //搜索框
                    rlSearch.setVisibility(View.VISIBLE);
                    tlRemove.setVisibility(View.GONE);
                    rlAdd.setVisibility(View.VISIBLE);
                    llCycle.setVisibility(View.VISIBLE);
                    EventTracker.onEvent("60013");
                    tvMap.setText(ResourceUtils.getString2(R.string.mapplan));
                    rlSearchAddress.setVisibility(View.GONE);
                    tvMap.setBackground(ResourceUtils.getDrawable2(R.mipmap.btn_dituguihua_blue));
                    PreferenceUtils.putString2(AppUtils.getContext(),"CYCLEPAN","0");
                } else {//原来是列表模式
                    // The preference is not reset when this fragment is created, so a "1" stored
                    // earlier makes the first tap take the branch above while the list is already
                    // showing.
                    showHideFragment(tabFragments[2]);
                    //搜索框
                    rlSearch.setVisibility(View.GONE);
                    tlRemove.setVisibility(View.GONE);
                    rlAdd.setVisibility(View.VISIBLE);
                    // In map mode the tab strip is hidden, so only add stays usable, which
                    // onViewClicked routes to the map's recommended-task submit.
                    llCycle.setVisibility(View.GONE);
                    rlSearchAddress.setVisibility(View.GONE);
                    EventTracker.onEvent("60012");
                    tvMap.setBackground(ResourceUtils.getDrawable2(R.mipmap.btn_liebiaoguihua_blue));
                    tvMap.setText(ResourceUtils.getString2(R.string.listplan));
                    PreferenceUtils.putString2(AppUtils.getContext(),"CYCLEPAN","1");
                }
                break;
        }
    }


    // 获取当前时间
    public String getDataTime2() {
        // Reads the date from the host activity, which must be a RoutePlanActivity.
        // AlreadyContainedFragment uses this for both getTitle and getDate.
        return ((RoutePlanActivity) getActivity()).getDataTime();
    }

    public  String getSearchText(){
        // The text is trimmed, so input made only of spaces comes back as an empty string.
        return etSearch.getText().toString().trim();
    }
    public void clearSearchText(){
        etSearch.setText("");
    }

}
