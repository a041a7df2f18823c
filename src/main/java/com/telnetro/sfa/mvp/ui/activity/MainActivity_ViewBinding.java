/*
 * Binds MainActivity's bottom navigation bar and status view by id on construction and clears both
 * fields on unbind; no listeners are attached.
 */
package com.telnetro.sfa.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;
import com.telnetro.sfa.widget.MultipleStatusView;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// Throws if bviv_bar is missing or is not a BottomNavigationView.
		target.bvivBar = Utils.findRequiredViewAsType(source, R.id.bviv_bar, "field 'bvivBar'", BottomNavigationView.class);
		target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.ms_root, "field 'multipleStatusView'", MultipleStatusView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws, since target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bvivBar = null;
		target.multipleStatusView = null;
	}
}
