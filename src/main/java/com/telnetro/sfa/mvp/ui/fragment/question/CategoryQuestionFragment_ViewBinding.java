/*
 * Fills the six view fields of CategoryQuestionFragment from the inflated layout and clears them
 * again on unbind; it attaches no click listeners, because the fragment sets its own list item
 * listener.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.telnetro.sfa.widget.NestedListView;

public class CategoryQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CategoryQuestionFragment target;

  @UiThread
  public CategoryQuestionFragment_ViewBinding(CategoryQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.titlePinlei = Utils.findRequiredViewAsType(source, R.id.title_pinlei, "field 'titlePinlei'", TextView.class);
    target.sortListview = Utils.findRequiredViewAsType(source, R.id.sort_listview, "field 'sortListview'", NestedListView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.taskPhoto = Utils.findRequiredViewAsType(source, R.id.taskPhoto, "field 'taskPhoto'", ImageView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryQuestionFragment target = this.target;
    // Unbinding twice throws, and clearing the fields stops the fragment from referencing the
    // destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.titlePinlei = null;
    target.sortListview = null;
    target.taskTitle = null;
    target.taskPhoto = null;
    target.ivAnswer = null;
  }
}
