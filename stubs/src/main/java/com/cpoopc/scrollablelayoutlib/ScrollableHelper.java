// Stand-in for ScrollableLayout (com.cpoopc.scrollablelayoutlib.ScrollableHelper): knows the scrolling view of the
// page shown under a ScrollableLayout, so the header comes back only when that view is at its top.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {
    /** A page whose scrolling view ScrollableLayout follows. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        currentContainer = container;
    }

    /** True when the current page's view is scrolled to its top (or there is none). */
    public boolean isTop() {
        // The library checks for known view types, but this stub asks any view
        // canScrollVertically(-1).
        View view = currentContainer != null ? currentContainer.getScrollableView() : null;
        return view == null || !view.canScrollVertically(-1);
    }
}
