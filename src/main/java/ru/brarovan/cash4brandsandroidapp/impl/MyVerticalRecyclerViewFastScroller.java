/*
 * Vertical RecyclerView fast scroller that behaves like the library base class, except that
 * scrollTo catches an ArrayIndexOutOfBoundsException thrown by the base implementation. It logs
 * that exception instead of letting it reach the caller.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * Fast scroller that swallows index errors thrown by the base implementation.
 */
public class MyVerticalRecyclerViewFastScroller extends VerticalRecyclerViewFastScroller {
    public MyVerticalRecyclerViewFastScroller(Context context) {
        super(context);
    }

    public MyVerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVerticalRecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(float yPos, boolean draggingScroller) {
        try {
            super.scrollTo(yPos, draggingScroller);
        } catch (ArrayIndexOutOfBoundsException e) {
            // When the exception is caught, that scroll step is dropped and only an error log line
            // records it. Any other exception still propagates.
            Log.e("MyVertRecyclerScroller", "ArrayIndexOutOfBoundsException swallowed");
        }
    }
}
