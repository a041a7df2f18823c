/*
 * Connects MineRootFragment to its inflated layout. The constructor looks up every annotated view
 * in the source view and stores it in the fragment's field. It also gives the six clickable rows a
 * debouncing listener that forwards to onViewClicked. The binding keeps its own references to
 * those six rows, so that unbind can detach their listeners after clearing the fragment's fields.
 * The constructor runs on the UI thread for a given source view, and unbind must be called at most
 * once afterwards.
 */
package com.telnetro.sfa.mvp.ui.fragment.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class MineRootFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private MineRootFragment target;

  /**
   * One field per clickable row, kept only so that unbind can remove the listener set on it.
   */
  private View completetaskView;

  private View modifyPasswordView;

  private View informationView;

  private View myAppealView;

  private View rlAboutusView;

  private View rlSignoutView;

  @UiThread
  public MineRootFragment_ViewBinding(final MineRootFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the layout lacks the id or the
    // view has another type, so a mismatched layout fails here at bind time.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The view is fetched once and reused for the field, the listener and the saved reference; the
    // description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.completetask, "field 'completetask' and method 'onViewClicked'");
    target.completetask = Utils.castView(view, R.id.completetask, "field 'completetask'", RelativeLayout.class);
    completetaskView = view;
    // The debouncing wrapper ignores further clicks that arrive before the previous one has been
    // processed, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", RelativeLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onViewClicked'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", RelativeLayout.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_appeal, "field 'myAppeal' and method 'onViewClicked'");
    target.myAppeal = Utils.castView(view, R.id.my_appeal, "field 'myAppeal'", RelativeLayout.class);
    myAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The version label, like the username label and the header row, is bound without a listener.
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "field 'rlAboutus' and method 'onViewClicked'");
    target.rlAboutus = Utils.castView(view, R.id.rl_aboutus, "field 'rlAboutus'", RelativeLayout.class);
    rlAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signout, "field 'rlSignout' and method 'onViewClicked'");
    target.rlSignout = Utils.castView(view, R.id.rl_signout, "field 'rlSignout'", RelativeLayout.class);
    rlSignoutView = view;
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
    MineRootFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields first stops the fragment from holding views after its view is destroyed.
    target.tvUsername = null;
    target.rlHead = null;
    target.completetask = null;
    target.modifyPassword = null;
    target.information = null;
    target.myAppeal = null;
    target.tvVersionNumber = null;
    target.rlAboutus = null;
    target.rlSignout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the rows no
    // longer reference it.
    completetaskView.setOnClickListener(null);
    completetaskView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    myAppealView.setOnClickListener(null);
    myAppealView = null;
    rlAboutusView.setOnClickListener(null);
    rlAboutusView = null;
    rlSignoutView.setOnClickListener(null);
    rlSignoutView = null;
  }
}
