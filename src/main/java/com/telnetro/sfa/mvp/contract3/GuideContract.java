/*
 * Declares a guide-screen view type that adds nothing to IView.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.IView;

public interface GuideContract extends IView {

}
