/*
 * Connects GroundHeapQuestionFragment's four view fields to the inflated layout and routes taps on
 * the diagram image to onViewClicked. The diagram view is kept in a field so unbind can remove its
 * click listener and release it along with the fragment's fields.
 */
package com.telnetro.sfa.mvp.ui.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class GroundHeapQuestionFragment_ViewBinding implements Unbinder {
  private GroundHeapQuestionFragment target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View viewGroundHeapDiagram;

  @UiThread
  public GroundHeapQuestionFragment_ViewBinding(final GroundHeapQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivGroundheapPoint = Utils.findRequiredViewAsType(source, R.id.iv_groundheap_point, "field 'ivGroundheapPoint'", ImageView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.groundHeapTitle = Utils.findRequiredViewAsType(source, R.id.ground_heap_title, "field 'groundHeapTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ground_heap_diagram, "field 'groundHeapDiagram' and method 'onViewClicked'");
    target.groundHeapDiagram = Utils.castView(view, R.id.ground_heap_diagram, "field 'groundHeapDiagram'", ImageView.class);
    viewGroundHeapDiagram = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap opens the image once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroundHeapQuestionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroundheapPoint = null;
    target.ivAnswer = null;
    target.groundHeapTitle = null;
    target.groundHeapDiagram = null;

    viewGroundHeapDiagram.setOnClickListener(null);
    viewGroundHeapDiagram = null;
  }
}
