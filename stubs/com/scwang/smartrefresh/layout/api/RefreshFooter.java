/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry): RefreshFooter, the view that SmartRefreshLayout shows below its content while it
 * is pulled up and while it loads more.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

public interface RefreshFooter {

    View getView();

    /** [0] background, [1] text colour. */
    void setPrimaryColors(@ColorInt int... colors);

    /** While pulled: percent of the distance that starts loading on release (1 = reached). */
    void onPulling(float percent);

    /** Loading more has started. */
    void onStart();

    /** Loading more has finished. */
    void onFinish();
}
