/*
 * Binds TaskDetailsActivity's views by id into its fields and sends clicks on the start button and
 * the preview image to onViewClicked through debouncing listeners. The constructor runs on the UI
 * thread with a source view that holds every id. unbind reverses it by nulling the fields and
 * detaching both listeners, and it may run only once.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
	private TaskDetailsActivity target;

	/**
	 * Kept so that unbind can detach the click listeners after the activity fields are cleared.
	 */
	private View viewStartQuestion;
	private View viewPreview;

	@UiThread
	public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from source or has the wrong type, so
		// the layout and these fields must stay in step.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.wv_task_descripe, "field 'webView'", WebView.class);
		target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
		target.rlTishi = Utils.findRequiredViewAsType(source, R.id.rl_tishi, "field 'rlTishi'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.bt_startQuestion, "field 'btStartQuestion' and method 'onViewClicked'");
		target.btStartQuestion = Utils.castView(view, R.id.bt_startQuestion, "field 'btStartQuestion'", Button.class);
		viewStartQuestion = view;
		// Both listeners call the same onViewClicked, which tells the two views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlQuestionRight = Utils.findRequiredViewAsType(source, R.id.rl_questionRight, "field 'rlQuestionRight'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onViewClicked'");
		target.preview = Utils.castView(view, R.id.preview, "field 'preview'", ImageView.class);
		viewPreview = view;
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
		TaskDetailsActivity target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.toolbar = null;
		target.webView = null;
		target.ivNodata = null;
		target.rlTishi = null;
		target.btStartQuestion = null;
		target.rlQuestionRight = null;
		target.preview = null;

		viewStartQuestion.setOnClickListener(null);
		viewStartQuestion = null;
		viewPreview.setOnClickListener(null);
		viewPreview = null;
	}
}
