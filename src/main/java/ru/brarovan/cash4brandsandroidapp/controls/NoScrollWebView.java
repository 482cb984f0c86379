/*
 * WebView that cannot scroll: overscroll requests are declined, scrollTo ignores every offset, and
 * computeScroll never advances a running scroll.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                int maxOverScrollY, boolean isTouchEvent) {
        // Returns false without calling super, so no overscroll offset is ever applied.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void computeScroll() {
    }
}
