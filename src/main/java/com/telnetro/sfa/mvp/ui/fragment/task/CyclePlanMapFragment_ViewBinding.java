/*
 * Connects CyclePlanMapFragment's bound fields and its click handler to the views of the inflated
 * layout, and later disconnects them. The constructor looks up each id in source, checks its type
 * and stores the view on the target. iv_add and iv_remove also get a debouncing click listener
 * that forwards to target.onViewClicked. unbind reverses all of this once: it nulls every field,
 * detaches both listeners and rejects a second call.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.telnetro.sfa.R;

public class CyclePlanMapFragment_ViewBinding implements Unbinder {
  private CyclePlanMapFragment target;

  /**
   * Kept so that unbind can remove the click listeners from the same view instances it set them
   * on.
   */
  private View viewIvAdd;

  private View viewIvRemove;

  @UiThread
  public CyclePlanMapFragment_ViewBinding(final CyclePlanMapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails at bind time.
    target.tmMap = Utils.findRequiredViewAsType(source, R.id.tm_map, "field 'tmMap'", TextureMapView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvPostionName = Utils.findRequiredViewAsType(source, R.id.tv_postion_name, "field 'tvPostionName'", TextView.class);
    target.rlItemAdd = Utils.findRequiredViewAsType(source, R.id.rl_item_add, "field 'rlItemAdd'", RelativeLayout.class);
    target.rlExample = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'rlExample'", RelativeLayout.class);
    target.ivRecommen = Utils.findRequiredViewAsType(source, R.id.iv_recommen, "field 'ivRecommen'", ImageView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    target.tvNameRemove = Utils.findRequiredViewAsType(source, R.id.tv_name_remove, "field 'tvNameRemove'", TextView.class);
    target.rlNameRemove = Utils.findRequiredViewAsType(source, R.id.rl_name_remove, "field 'rlNameRemove'", RelativeLayout.class);
    target.tvPostionNameRemove = Utils.findRequiredViewAsType(source, R.id.tv_postion_name_remove, "field 'tvPostionNameRemove'", TextView.class);
    target.rlItemRemove = Utils.findRequiredViewAsType(source, R.id.rl_item_remove, "field 'rlItemRemove'", RelativeLayout.class);
    // iv_add is both a bound field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onViewClicked'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    viewIvRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyclePlanMapFragment target = this.target;
    // target is cleared before the fields, so a second unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmMap = null;
    target.ivRecommend = null;
    target.tvAdd = null;
    target.tvName = null;
    target.rlName = null;
    target.tvPostionName = null;
    target.rlItemAdd = null;
    target.rlExample = null;
    target.ivRecommen = null;
    target.tvRemove = null;
    target.tvNameRemove = null;
    target.rlNameRemove = null;
    target.tvPostionNameRemove = null;
    target.rlItemRemove = null;
    target.ivAdd = null;
    target.ivRemove = null;
    target.rlMap = null;

    // Detaching the listeners keeps later clicks from reaching a fragment whose view fields are
    // already null.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvRemove.setOnClickListener(null);
    viewIvRemove = null;
  }
}
