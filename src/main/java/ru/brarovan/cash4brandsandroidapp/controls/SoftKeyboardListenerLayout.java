/*
 * Infers whether the on-screen keyboard is open from the height this layout is measured at, and
 * notifies registered listeners when that changes. Every onMeasure compares the current height
 * with the largest height seen so far. It fires onKeyboardOpened or onKeyboardClosed only when the
 * state flips, so repeated measures at the same height stay silent.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardListenerLayout extends FrameLayout {

    public interface KeyboardListener {
        void onKeyboardOpened();

        void onKeyboardClosed();
    }


    private boolean keyboardOpen = false;
    /**
     * This value only grows, so it holds the tallest height measured; while it is still 0 the
     * ratio check is skipped, which avoids dividing by zero.
     */
    private float maxHeight = 0;
    private List<KeyboardListener> listeners = new ArrayList<>();

    public SoftKeyboardListenerLayout(Context context) {
        super(context);
    }

    public SoftKeyboardListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public SoftKeyboardListenerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            float height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (height > maxHeight) maxHeight = height;
            if (maxHeight != 0) {
                // the keyboard is considered open once the height shrinks to 80% of the largest seen
                if (!keyboardOpen && height / maxHeight <= 0.8f) {
                    keyboardOpen = true;
                    for (KeyboardListener listener : listeners) {
                        listener.onKeyboardOpened();
                    }
                } else if (keyboardOpen && height / maxHeight > 0.8f) {
                    keyboardOpen = false;
                    for (KeyboardListener listener : listeners)
                        listener.onKeyboardClosed();
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
