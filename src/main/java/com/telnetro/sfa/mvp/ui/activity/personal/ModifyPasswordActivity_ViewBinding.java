/*
 * Butter Knife binding for ModifyPasswordActivity. The constructor finds every required view under
 * the source view and stores it in the activity's fields. It attaches a text watcher to each
 * password field and a debounced click listener to each clear icon and to the confirm row. unbind
 * reverses this once: it nulls the view fields, detaches every watcher and listener, and refuses a
 * second call.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ModifyPasswordActivity target;

  /**
   * Both the EditText and the exact watcher instance added to it are kept, since
   * removeTextChangedListener needs that same object to detach it.
   */
  private View primaryPasswordView;
  private TextWatcher primaryPasswordWatcher;
  /**
   * Kept only so unbind can clear its click listener.
   */
  private View ivPyDeleteView;
  private View newPasswordView;
  private TextWatcher newPasswordWatcher;
  private View ivNewDeleteView;
  private View confirmPasswordView;
  private TextWatcher confirmPasswordWatcher;
  private View ivCpDeleteView;
  private View rlConfirmView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it; a missing or wrongly typed
    // view fails at once with an error naming the given field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description also names the handler because it is reported on failure, but the watcher is
    // attached to the primaryPassword field below, not to this label.
    view = Utils.findRequiredView(source, R.id.tv_primaryPassword, "field 'tvPrimaryPassword' and method 'onPrimaryTextChanged'");
    target.tvPrimaryPassword = Utils.castView(view, R.id.tv_primaryPassword, "field 'tvPrimaryPassword'", TextView.class);
    primaryPasswordView = Utils.findRequiredView(source, R.id.primaryPassword, "method 'onPrimaryTextChanged'");
    // Only onTextChanged forwards to the activity, passing the whole current text;
    // beforeTextChanged and afterTextChanged are required by TextWatcher and left empty.
    primaryPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPrimaryTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) primaryPasswordView).addTextChangedListener(primaryPasswordWatcher);
    // The same view is stored in the activity field and remembered here, so its click listener can
    // be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_py_delete, "field 'ivPyDelete' and method 'onViewClicked'");
    target.ivPyDelete = Utils.castView(view, R.id.iv_py_delete, "field 'ivPyDelete'", ImageView.class);
    ivPyDeleteView = view;
    // Butter Knife's debouncing wrapper ignores clicks that follow one another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up again as an EditText for the activity field; the earlier lookup of this id was
    // kept as a plain View for the watcher.
    target.primaryPassword = Utils.findRequiredViewAsType(source, R.id.primaryPassword, "field 'primaryPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_newPassword, "field 'tvNewPassword' and method 'onNewTextChanged'");
    target.tvNewPassword = Utils.castView(view, R.id.tv_newPassword, "field 'tvNewPassword'", TextView.class);
    newPasswordView = Utils.findRequiredView(source, R.id.newPassword, "method 'onNewTextChanged'");
    newPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) newPasswordView).addTextChangedListener(newPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_new_delete, "field 'ivNewDelete' and method 'onViewClicked'");
    target.ivNewDelete = Utils.castView(view, R.id.iv_new_delete, "field 'ivNewDelete'", ImageView.class);
    ivNewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmPassword, "field 'tvConfirmPassword' and method 'onConfirmTextChanged'");
    target.tvConfirmPassword = Utils.castView(view, R.id.tv_confirmPassword, "field 'tvConfirmPassword'", TextView.class);
    confirmPasswordView = Utils.findRequiredView(source, R.id.confirmPassword, "method 'onConfirmTextChanged'");
    // Routed to onConfirmTextChanged; the watcher object is kept for removal in unbind.
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) confirmPasswordView).addTextChangedListener(confirmPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_cp_delete, "field 'ivCpDelete' and method 'onViewClicked'");
    target.ivCpDelete = Utils.castView(view, R.id.iv_cp_delete, "field 'ivCpDelete'", ImageView.class);
    ivCpDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditText.class);
    target.confirmmodify = Utils.findRequiredViewAsType(source, R.id.confirmmodify, "field 'confirmmodify'", TextView.class);
    // The confirm row's clicks go to the same onViewClicked as the icons; the handler tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_confirm, "field 'rlConfirm' and method 'onViewClicked'");
    target.rlConfirm = Utils.castView(view, R.id.rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
    rlConfirmView = view;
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
    ModifyPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and a local copy is used for the rest, so the binding stops
    // referring to the activity.
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object
    // lives on.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPrimaryPassword = null;
    target.ivPyDelete = null;
    target.primaryPassword = null;
    target.tvNewPassword = null;
    target.ivNewDelete = null;
    target.newPassword = null;
    target.tvConfirmPassword = null;
    target.ivCpDelete = null;
    target.confirmPassword = null;
    target.confirmmodify = null;
    target.rlConfirm = null;

    ((TextView) primaryPasswordView).removeTextChangedListener(primaryPasswordWatcher);
    primaryPasswordWatcher = null;
    primaryPasswordView = null;
    // Listeners are set to null so the views stop calling back into the activity, then the stored
    // view reference is dropped.
    ivPyDeleteView.setOnClickListener(null);
    ivPyDeleteView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    ivNewDeleteView.setOnClickListener(null);
    ivNewDeleteView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordView = null;
    ivCpDeleteView.setOnClickListener(null);
    ivCpDeleteView = null;
    rlConfirmView.setOnClickListener(null);
    rlConfirmView = null;
  }
}
