/*
 * Shows the task list with search, pull to refresh, paging and a filter button, as a child of
 * TaskFragment. It never fetches by itself: loadTasks hands the page number and trimmed search
 * text to the parent, whose presenter answers. The parent then calls showData with a full payload,
 * or appendTasks after merging a further page into it. Both paths turn the payload into rows
 * through the presenter's buildTaskList, and tapping a row opens the details screen only for tasks
 * of type 1.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.Task;
import com.telnetro.sfa.mvp.contract3.GuideContract;
import com.telnetro.sfa.mvp.presenter2.TaskListPresenterImpl;
import com.telnetro.sfa.mvp.ui.activity.task.ScreenActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;
import com.telnetro.sfa.mvp.ui.adapter.task.TaskListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseMVPCompatFragment<TaskListPresenterImpl> implements GuideContract {
    TaskListAdapter taskAdapter;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_deleteText)
    ImageView ivDeleteText;
    @BindView(R.id.rv_todyroute)
    RecyclerView rvTodyroute;
    @BindView(R.id.spRefreshLayout)
    SmartRefreshLayout spRefreshLayout;
    @BindView(R.id.rl_screen)
    RelativeLayout rlScreen;

    /**
     * Page number starting at 1; refresh and search set it back to 1 and load more advances it by
     * one.
     */
    private int page = 1;
    List<Task> tasks = new ArrayList<>();

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        // On restore the rows come from the payload the parent already holds; on a fresh start the
        // parent is asked for page 1 with the current search text.
        if (savedInstanceState != null) {
            if (getParentFragment() != null)
                showData(((TaskFragment) getParentFragment()).getTaskData());
        } else if (getParentFragment() != null)
            ((TaskFragment) getParentFragment()).loadTasks(page, etSearch.getText().toString().trim());
        initListeners();
        // The adapter is built on the tasks field, which showData may have just replaced on the
        // restore path.
        taskAdapter = new TaskListAdapter(context, tasks);
        rvTodyroute.setLayoutManager(new LinearLayoutManager(context));

        rvTodyroute.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TaskListFragment.this.getActivity(), TaskDetailsActivity.class);
                // Rows whose type is not 1 do nothing on tap; type 1 passes its today bean under
                // the "tasklist" extra.
                if (tasks.get(position).getType() == 1) {
                    intent.putExtra("tasklist", tasks.get(position).getTodayBean());
                    EventTracker.trackEvent("10011");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    public void showData(RetDataBean data) {

        // A null payload leaves the current rows unchanged.
        if (data != null) {
            LenzLogger.debug("===========================");
            tasks = ((TaskListPresenterImpl) presenter).buildTaskList(data);
            // Since buildTaskList hands back a new list, a new adapter and click listener are
            // built around it rather than notifying the old adapter.
            taskAdapter = new TaskListAdapter(context, tasks);
            rvTodyroute.setLayoutManager(new LinearLayoutManager(context));
            rvTodyroute.setAdapter(taskAdapter);
            taskAdapter.setOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(TaskListFragment.this.getActivity(), TaskDetailsActivity.class);
                    if (tasks.get(position).getType() == 1) {
                        EventTracker.trackEvent("10011");
                        intent.putExtra("tasklist", tasks.get(position).getTodayBean());

                        startActivity(intent);
                    }
                }
            });
        }

    }

    public void appendTasks(RetDataBean data) {
        if (data != null) {
            // The parent has already appended the new page into data, so the whole list is rebuilt
            // from it, not just the new rows, inside the list the adapter shows.
            tasks.clear();
            tasks.addAll(((TaskListPresenterImpl) presenter).buildTaskList(data));
            // Unlike showData, the existing adapter is kept and only told to redraw.
            taskAdapter.notifyDataSetChanged();
        }
    }

    private void initListeners() {

        spRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh starts again at page 1; finishRefresh(1500) closes the spinner 1500 ms
                // later without waiting for the reply.
                page = 1;
                loadTasks();
                refreshlayout.finishRefresh(1500);
            }
        });

        spRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Load more asks for the next page, e.g. page 2 after the first load, which the
                // parent merges through showResult.
                page++;

                loadTasks();

                refreshlayout.finishLoadMore(1500);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ivDeleteText.setVisibility(View.GONE);
                } else {
                    ivDeleteText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the trimmed text is non-empty, so text made of
                // spaces keeps it hidden.
                if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ivDeleteText.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ivDeleteText.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteText.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only the key-down event searches; the key-up is still consumed so Enter is
                    // not handled twice.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    //搜索
                    page = 1;
                    // Any exception from the search is printed and swallowed, and Enter is still
                    // reported as handled.
                    try {
                        loadTasks();
                        EventTracker.trackEvent("10005");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Other keys return false so the EditText still receives normal typing.
                return false;
            }
        });

    }

    /**
     * Requires this fragment to sit under a TaskFragment, since the parent is cast without a
     * check.
     */
    private void loadTasks() {
        ((TaskFragment) getParentFragment()).loadTasks(page, etSearch.getText().toString().trim());
    }

    @OnClick({R.id.iv_deleteText, R.id.rl_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_deleteText:
                // Clearing the text also fires the watcher, which hides this icon again.
                etSearch.setText("");
                break;
            case R.id.rl_screen:
                EventTracker.trackEvent("10006");
                Intent intent = new Intent();
                intent.setClass(context, ScreenActivity.class);
                // The filter screen is started from the host activity with request code 2, so its
                // result goes to the activity rather than to this fragment.
                getActivity().startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("visible", viewCreated + "");
    }
}
