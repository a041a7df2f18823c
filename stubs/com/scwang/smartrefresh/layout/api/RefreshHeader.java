/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry): RefreshHeader, the view that SmartRefreshLayout shows above its content while it
 * is pulled down and while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

public interface RefreshHeader {

    View getView();

    /** [0] background, [1] text colour. */
    void setPrimaryColors(@ColorInt int... colors);

    /** While pulled: percent of the distance that starts a refresh on release (1 = reached). */
    void onPulling(float percent);

    /** The refresh has started. */
    void onStart();

    /** The refresh has finished. */
    void onFinish();
}
