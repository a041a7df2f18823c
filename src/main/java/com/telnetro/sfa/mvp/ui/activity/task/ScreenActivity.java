/*
 * Shows a list of tasks as checkable filter entries, restores which ones were checked from the
 * "screen" preference, and writes the checked task ids back there when the confirm button is
 * pressed. initView asks the presenter for data, and the presenter answers through setData.
 * setData marks the entries, keeps the response in screenResponse and builds the adapter that list
 * clicks and notifyDataSetChanged rely on. Two text toggles act as select-all and clear-all, and
 * exactly one of them shows: tvScreen while any entry is unchecked, tvScreenNo when all entries
 * are checked.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.bean.response.ScreenDataBean;
import com.telnetro.sfa.bean.response.ScreenResponse;
import com.telnetro.sfa.mvp.contract3.ScreenContract;
import com.telnetro.sfa.mvp.presenter2.ScreenPresenter;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.mvp.ui.adapter.task.ScreenAdapter;

public class ScreenActivity extends BaseMVPCompatActivity<ScreenPresenter> implements ScreenContract.View2 {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_screen_no)
    TextView tvScreenNo;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.btn_know)
    Button btnKnow;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.lv_screen)
    RecyclerView lvScreen;
    @BindView(R.id.screen_sv)
    ScrollView screenSv;
    ScreenAdapter screenAdapter;
    /**
     * Starts as an empty response so the click handlers have an object before setData replaces it;
     * this is why the confirm handler checks getList for null.
     */
    ScreenResponse screenResponse = new ScreenResponse();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setData, reached from the presenter, must run before notifyDataSetChanged, because
        // screenAdapter is only created there.
        mPresenter.loadScreenData();
    }

    @OnClick({R.id.btn_know, R.id.tv_screen, R.id.tv_screen_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_screen:
                // Visibility is swapped here rather than by the presenter call: after select-all
                // only the clear-all toggle remains visible, and the reverse for clear-all.
                mPresenter.markAllSelected(screenResponse);
                tvScreen.setVisibility(View.GONE);
                tvScreenNo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_screen_no:
                mPresenter.markAllUnselected(screenResponse);
                tvScreenNo.setVisibility(View.GONE);
                tvScreen.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_know:
                // The intent is handed back as result data with code 2 and is never started, so
                // MainActivity is only the class named in it.
                Intent intent = new Intent(ScreenActivity.this, MainActivity.class);
                String id = "";
                if (screenResponse != null && screenResponse.getList() != null) {
                    for (int i = 0; i < screenResponse.getList().size(); i++) {
                        if (screenResponse.getList().get(i).isType()) {
                            if (StringUtils.isEmpty(id)) {
                                id = screenResponse.getList().get(i).getTaskId();
                            } else {
                                // Checked ids are prepended, so for checked tasks A, B, C in list
                                // order the loop gives "A", then "B,A", then "C,B,A"; with nothing
                                // checked the empty string is what gets stored.
                                id = screenResponse.getList().get(i).getTaskId() + "," + id;
                            }
                        }
                    }
                }
                // setData reads this key back and only tests whether each id is present, so the
                // reversed order has no effect there.
                PreferenceUtils.putString2(AppUtils.getContext(), "screen", id);
                setResult(2, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        screenAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(final ScreenResponse response) {
        // Everything starts checked and changes only when a non-empty id list was saved; if
        // StringUtils.isEmpty treats the stored empty string as empty, a save with nothing checked
        // reopens with every task checked.
        for (int i = 0; i < response.getList().size(); i++) {
            response.getList().get(i).setType(true);
        }
        String data = PreferenceUtils.getString(AppUtils.getContext(), "screen", null);
        if (!StringUtils.isEmpty(data)) {
            String[] ida = data.split(",");
            if (ida != null) {
                // Once a saved list exists, every entry is cleared first and only ids found in it
                // are checked again; saved ids with no matching task are ignored, and matching is
                // exact, so "7" does not match " 7".
                for (int j = 0; j < response.getList().size(); j++) {
                    response.getList().get(j).setType(false);
                }
                for (int i = 0; i < ida.length; i++) {
                    for (int j = 0; j < response.getList().size(); j++) {
                        if (ida[i].equals(response.getList().get(j).getTaskId())) {
                            response.getList().get(j).setType(true);
                        }
                    }
                }
                // Assumes all entries are checked, then switches to the select-all toggle at the
                // first unchecked entry; the list click handler below applies the same rule.
                tvScreenNo.setVisibility(View.VISIBLE);
                tvScreen.setVisibility(View.GONE);
                for (int k = 0; k < response.getList().size(); k++) {
                    if (!response.getList().get(k).isType()) {
                        tvScreen.setVisibility(View.VISIBLE);
                        tvScreenNo.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
        // Kept so the toggles and the confirm button act on the same entry objects that the
        // adapter displays.
        this.screenResponse = response;
        lvScreen.setLayoutManager(new LinearLayoutManager(mContext));
        screenAdapter = new ScreenAdapter(this, response.getList());
        lvScreen.setAdapter(screenAdapter);
        screenAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the flag on the shared entry, then recomputes which toggle is visible and
                // redraws the whole list.
                if (response.getList().get(position).isType()) {
                    response.getList().get(position).setType(false);
                } else {
                    response.getList().get(position).setType(true);
                }
                tvScreenNo.setVisibility(View.VISIBLE);
                tvScreen.setVisibility(View.GONE);
                for (int k = 0; k < response.getList().size(); k++) {
                    if (!response.getList().get(k).isType()) {
                        tvScreen.setVisibility(View.VISIBLE);
                        tvScreenNo.setVisibility(View.GONE);
                        break;
                    }
                }
                screenAdapter.notifyDataSetChanged();
            }
        });
    }
}
