/*
 * Stand-in for ScrollLayout 1.0.2 (com.yinglan.scrolllayout:scrolllayout, not served by any
 * registry): ScrollLayout, a FrameLayout whose content is a sheet over the screen, scrolled so that
 * its top sits at one of the library's offsets: open = maxOffset of content visible at the bottom,
 * closed = minOffset left free at the top, exit (only if supported) = nothing visible. The offsets
 * are kept and setToOpen() moves the content to the open position; the drag gesture between the
 * positions is not provided (no caller relies on it).
 */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    private int minOffset;
    private int maxOffset;
    private boolean isSupportExit;
    private boolean open;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Space left free above the content when closed (pulled all the way up). */
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    /** Height of content shown when open. */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        if (open) {
            scrollToOpen();
        }
    }

    /** Whether the content may be put away completely (exit). */
    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /** Moves the content so that its top maxOffset pixels show at the bottom. */
    public void setToOpen() {
        open = true;
        scrollToOpen();
    }

    /** Before the first layout the height is unknown; onSizeChanged moves it then. */
    private void scrollToOpen() {
        if (getHeight() > 0) {
            scrollTo(0, -(getHeight() - maxOffset));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (open) {
            scrollToOpen();
        }
    }
}
