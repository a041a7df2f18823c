/*
 * A BaseView subtype with no members of its own.
 */
package com.telnetro.sfa.mvp.contract.page;

import com.telnetro.sdk.base.BaseView;

public interface PageView extends BaseView {
}
