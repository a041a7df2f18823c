/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry): RefreshLayout, the layout as its listeners and header creator see it.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {

    /** Theme colours as colour resource ids: [0] header/footer background, [1] their text. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshHeader getRefreshHeader();

    /** Ends the refresh after delayed milliseconds: the header reports it and slides back. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed milliseconds: the footer reports it and slides back. */
    RefreshLayout finishLoadMore(int delayed);
}
