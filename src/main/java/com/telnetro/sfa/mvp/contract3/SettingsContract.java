/*
 * Declares a settings view type that adds nothing to BaseView.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.BaseView;

public interface SettingsContract extends BaseView {
}
