/*
 * Finds the eleven views of a CompleteAdapter.ViewHolder row by id under a source view, stores
 * them on the holder, and clears them again in unbind. Each lookup throws if the id is absent or
 * the view has the wrong type, so the item layout must contain all eleven ids. The target
 * reference stays set until unbind, and a second call to unbind is refused.
 */
package com.telnetro.sfa.mvp.ui.adapter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class CompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompleteAdapter.ViewHolder target;

  @UiThread
  public CompleteAdapter$ViewHolder_ViewBinding(CompleteAdapter.ViewHolder target, View source) {
    // The target is kept only so unbind can reach the same holder later.
    this.target = target;

    target.tvTasknameHege = Utils.findRequiredViewAsType(source, R.id.tv_taskname_hege, "field 'tvTasknameHege'", TextView.class);
    target.tvTaskcountHege = Utils.findRequiredViewAsType(source, R.id.tv_taskcount_hege, "field 'tvTaskcountHege'", TextView.class);
    // The class passed here must match the field's declared type in the holder, which is ImageView
    // for rlRightarrow.
    target.rlRightarrow = Utils.findRequiredViewAsType(source, R.id.rl_rightarrow, "field 'rlRightarrow'", ImageView.class);
    target.ivDingwei = Utils.findRequiredViewAsType(source, R.id.iv_dingwei, "field 'ivDingwei'", ImageView.class);
    target.tvAddressHege = Utils.findRequiredViewAsType(source, R.id.tv_address_hege, "field 'tvAddressHege'", TextView.class);
    target.ivSubtime = Utils.findRequiredViewAsType(source, R.id.iv_subtime, "field 'ivSubtime'", ImageView.class);
    target.tvAnswertimeHege = Utils.findRequiredViewAsType(source, R.id.tv_answertime_hege, "field 'tvAnswertimeHege'", TextView.class);
    target.tvDaishenhe = Utils.findRequiredViewAsType(source, R.id.tv_daishenhe, "field 'tvDaishenhe'", TextView.class);
    // rlDaishehe and rlItemDaishenhe are requested as RelativeLayout, so their layout elements
    // must be that type or a subclass of it.
    target.rlDaishehe = Utils.findRequiredViewAsType(source, R.id.rl_daishehe, "field 'rlDaishehe'", RelativeLayout.class);
    target.rlItemDaishenhe = Utils.findRequiredViewAsType(source, R.id.rl_item_daishenhe, "field 'rlItemDaishenhe'", RelativeLayout.class);
    target.tvShenshuzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_shenshuzhuangtai, "field 'tvShenshuzhuangtai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the row's views be released while the holder object itself
    // lives on.
    target.tvTasknameHege = null;
    target.tvTaskcountHege = null;
    target.rlRightarrow = null;
    target.ivDingwei = null;
    target.tvAddressHege = null;
    target.ivSubtime = null;
    target.tvAnswertimeHege = null;
    target.tvDaishenhe = null;
    target.rlDaishehe = null;
    target.rlItemDaishenhe = null;
    target.tvShenshuzhuangtai = null;
  }
}
