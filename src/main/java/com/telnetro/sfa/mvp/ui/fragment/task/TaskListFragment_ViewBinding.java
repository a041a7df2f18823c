/*
 * Binds the TaskListFragment layout: the constructor finds each required view by id, stores the
 * cast result on the target's field, and gives the clear icon and the filter row debounced
 * listeners that call onViewClicked. unbind nulls every bound field, removes both listeners and
 * throws if the bindings were already cleared.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  /**
   * References to the two clickable views, kept so unbind can detach their listeners.
   */
  private View deleteTextView;

  private View screenView;

  @UiThread
  public TaskListFragment_ViewBinding(final TaskListFragment target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // findRequiredView reports the quoted field and method names if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_deleteText, "field 'ivDeleteText' and method 'onViewClicked'");
    target.ivDeleteText = Utils.castView(view, R.id.iv_deleteText, "field 'ivDeleteText'", ImageView.class);
    deleteTextView = view;
    // Taps arriving in quick succession are collapsed by the debouncing listener before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTodyroute = Utils.findRequiredViewAsType(source, R.id.rv_todyroute, "field 'rvTodyroute'", RecyclerView.class);
    target.spRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spRefreshLayout, "field 'spRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'rlScreen' and method 'onViewClicked'");
    target.rlScreen = Utils.castView(view, R.id.rl_screen, "field 'rlScreen'", RelativeLayout.class);
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.ivDeleteText = null;
    target.rvTodyroute = null;
    target.spRefreshLayout = null;
    target.rlScreen = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
