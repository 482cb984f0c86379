/*
 * Variant of MenuItemView that only swaps in the menu_item_rate layout; it offers no constructor
 * taking a Context alone.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.brarovan.cash4brandsandroidapp.R;

public class RateMenuItemView extends MenuItemView {

    public RateMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RateMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // This layout must still contain menuImage and menuText, since the parent binds both.
        return R.layout.menu_item_rate;
    }

}
