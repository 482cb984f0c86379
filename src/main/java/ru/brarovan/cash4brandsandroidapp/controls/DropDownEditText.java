/*
 * Base for read-only text fields that open a custom drop-down instead of taking typed input. A
 * tinted arrow icon sits at the end while the field has focus. Touches, and optionally focus on an
 * empty field, feed a delayed request that calls the overridable showDropDown hook and then
 * notifies the registered listener. Subclasses set the two flags and override showDropDown to
 * supply their own dialog.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.brarovan.cash4brandsandroidapp.R;

public class DropDownEditText extends AppCompatEditText {

    /**
     * Mirrors whether the end drawable is currently set; onTouchEvent reads it before doing the
     * icon hit test.
     */
    private boolean dropDownIconVisible;
    /**
     * Intrinsic width of the icon in pixels, recorded each time it is shown and used as the tap
     * zone measured from the right edge.
     */
    private int dropDownIconWidth;
    private OnDropDownButtonClickListener onDropDownButtonClickListener;
    private boolean entireControlDropDownClick = false;
    private boolean showDropDownOnFocusIfEmpty = false;

    /**
     * Main-thread handler for the delayed drop-down; it is created only outside the layout editor.
     */
    private Handler handler;
    private Runnable pendingDropDownRunnable;

    public interface OnDropDownButtonClickListener {
        void onDropDownButtonClick(View view);
    }

    private void init() {
        // The layout editor preview skips this setup, so there the field stays editable and no
        // handler exists.
        if (!isInEditMode()) {
            setCursorVisible(false);
            setDropDownIconVisible(false);
            // TYPE_NULL stops the keyboard from entering text, so the value changes only through
            // the drop-down.
            setInputType(InputType.TYPE_NULL);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The hook runs before the listener, so a subclass dialog is already open when the listener is
     * called.
     */
    private void handleDropDownButtonClick() {
        Log.d("DropDownEditText", "OnDropDownButtonClick");
        showDropDown();
        if (onDropDownButtonClickListener != null) {
            onDropDownButtonClickListener.onDropDownButtonClick(DropDownEditText.this);
        }
    }

    // Debounces drop-down requests: only the last one within 250 ms fires
    private void scheduleDropDown() {
        // Each new request replaces the waiting one. A burst of touches over 100 ms therefore
        // yields a single call 250 ms after the last touch.
        handler.removeCallbacks(pendingDropDownRunnable);
        pendingDropDownRunnable = () -> handleDropDownButtonClick();
        handler.postDelayed(pendingDropDownRunnable, 250);
    }

    protected void setDropDownIconVisible(boolean dropDownIconVisible) {
        if (dropDownIconVisible) {
            // The drawable is wrapped, tinted with the mango colour in SRC_IN mode and mutated.
            // Its width is kept for the touch hit test.
            Drawable dropDownIcon = getResources().getDrawable(R.drawable.ic_arrow_drop_down);
            dropDownIcon = DrawableCompat.wrap(dropDownIcon);
            DrawableCompat.setTint(dropDownIcon, getResources().getColor(R.color.mango));
            DrawableCompat.setTintMode(dropDownIcon, PorterDuff.Mode.SRC_IN);
            dropDownIcon = dropDownIcon.mutate();
            dropDownIconWidth = dropDownIcon.getIntrinsicWidth();
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDownIcon, null);
        } else {
            // Hiding clears all four compound drawables, not just the end one.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        this.dropDownIconVisible = dropDownIconVisible;
    }

    public boolean getIsEmpty() {
        return TextUtils.isEmpty(getText());
    }

    protected void showDropDown() {

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The icon follows focus: it is shown when the field is focused and removed on blur.
        setDropDownIconVisible(focused);
        // Focus alone opens the drop-down only when a subclass enabled the flag and the text is
        // empty, so refocusing a filled field does nothing.
        if (focused && showDropDownOnFocusIfEmpty && getIsEmpty()) {
            scheduleDropDown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dropDownIconVisible) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // fx is the distance from the right edge. With a 400 px wide view and a 48 px
                // icon, a down at x = 370 gives 30 and counts as a tap on the icon.
                float fx = getWidth() - event.getX();
                if (fx <= dropDownIconWidth || entireControlDropDownClick) {
                    scheduleDropDown();
                }
            }
        }
        // This call runs for every touch event, whatever its action or position, so any touch
        // sequence ends in a drop-down request 250 ms after its last event.
        scheduleDropDown();
        // The base handling still runs, so the edit text keeps its focus and click behaviour.
        return super.onTouchEvent(event);
    }

    public void setEntireControlDropDownClick(boolean entireControlDropDownClick) {
        this.entireControlDropDownClick = entireControlDropDownClick;
    }

    public void setOnDropDownButtonClickListener(OnDropDownButtonClickListener onDropDownButtonClickListener) {
        this.onDropDownButtonClickListener = onDropDownButtonClickListener;
    }

    public void setShowDropDownOnFocusIfEmpty(boolean showDropDownOnFocusIfEmpty) {
        this.showDropDownOnFocusIfEmpty = showDropDownOnFocusIfEmpty;
    }

    public DropDownEditText(Context context) {
        super(context);
        init();
    }

    public DropDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
