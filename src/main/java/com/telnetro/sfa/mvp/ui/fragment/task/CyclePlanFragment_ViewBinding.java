/*
 * Binds CyclePlanFragment's eighteen view fields from the inflated root view. It also gives the
 * seven views named in its @OnClick a listener each, and each listener forwards to onViewClicked.
 * The clickable views are also kept in private fields so that unbind can remove their listeners.
 * unbind nulls its own target first, clears every fragment field and then detaches the listeners,
 * so a second call throws.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class CyclePlanFragment_ViewBinding implements Unbinder {
  private CyclePlanFragment target;

  /**
   * Each of these seven fields keeps the raw View behind one clickable fragment field, only so
   * unbind can remove its listener.
   */
  private View viewRlSearch;

  private View viewTvCycleplanContain;

  private View viewTvMap;

  private View viewRlAdd;

  private View viewTlRemove;

  private View viewTvNotIncluded;

  private View viewEtSearchClose;

  @UiThread
  public CyclePlanFragment_ViewBinding(final CyclePlanFragment target, View source) {
    this.target = target;

    // Clickable views are found with findRequiredView and cast separately, so the uncast View can
    // be stored and given a listener while the cast is still checked.
    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The description names both the field and the click method, so a missing ID reports both in
    // its exception message.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the next main-thread pass, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds the final target parameter, not this.target, so it keeps
        // reaching the fragment after unbind unless it is removed, which unbind does.
        target.onViewClicked(v);
      }
    });
    target.ivAllrecommend = Utils.findRequiredViewAsType(source, R.id.iv_allrecommend, "field 'ivAllrecommend'", ImageView.class);
    target.rlAllrecommend = Utils.findRequiredViewAsType(source, R.id.rl_allrecommend, "field 'rlAllrecommend'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cycleplan_contain, "field 'tvCycleplanContain' and method 'onViewClicked'");
    target.tvCycleplanContain = Utils.castView(view, R.id.tv_cycleplan_contain, "field 'tvCycleplanContain'", TextView.class);
    viewTvCycleplanContain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_included, "field 'tvNotIncluded' and method 'onViewClicked'");
    target.tvNotIncluded = Utils.castView(view, R.id.tv_not_included, "field 'tvNotIncluded'", TextView.class);
    viewTvNotIncluded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onViewClicked'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    viewTvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    viewRlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_remove, "field 'tlRemove' and method 'onViewClicked'");
    target.tlRemove = Utils.castView(view, R.id.tl_remove, "field 'tlRemove'", RelativeLayout.class);
    viewTlRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'llCycle'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearchAddress = Utils.findRequiredViewAsType(source, R.id.rl_search_address, "field 'rlSearchAddress'", RelativeLayout.class);
    target.llCycleplanContain = Utils.findRequiredViewAsType(source, R.id.ll_cycleplan_contain, "field 'llCycleplanContain'", LinearLayout.class);
    target.llNotIncluded = Utils.findRequiredViewAsType(source, R.id.ll_not_included, "field 'llNotIncluded'", LinearLayout.class);
    // link is bound as a plain View, so no cast check applies to it.
    target.link = Utils.findRequiredView(source, R.id.link, "field 'link'");
    view = Utils.findRequiredView(source, R.id.et_search_close, "field 'etSearchClose' and method 'onViewClicked'");
    target.etSearchClose = Utils.castView(view, R.id.et_search_close, "field 'etSearchClose'", ImageView.class);
    viewEtSearchClose = view;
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
    CyclePlanFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.rlSearch = null;
    target.ivAllrecommend = null;
    target.rlAllrecommend = null;
    target.flContainer = null;
    target.tvCycleplanContain = null;
    target.tvNotIncluded = null;
    target.tvMap = null;
    target.ivRemove = null;
    target.rlAdd = null;
    target.tlRemove = null;
    target.llCycle = null;
    target.etSearch = null;
    target.rlSearchAddress = null;
    target.llCycleplanContain = null;
    target.llNotIncluded = null;
    target.link = null;
    target.etSearchClose = null;

    // Each listener is removed before its stored view reference is dropped; these fields are all
    // non-null here because the constructor assigned every one of them.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewTvCycleplanContain.setOnClickListener(null);
    viewTvCycleplanContain = null;
    viewTvNotIncluded.setOnClickListener(null);
    viewTvNotIncluded = null;
    viewTvMap.setOnClickListener(null);
    viewTvMap = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
    viewTlRemove.setOnClickListener(null);
    viewTlRemove = null;
    viewEtSearchClose.setOnClickListener(null);
    viewEtSearchClose = null;
  }
}
