/*
 * A MenuItemView variant whose only difference is the share item layout it returns from
 * getLayoutId; both constructors pass their arguments straight to the parent.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.util.AttributeSet;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShareMenuItemView extends MenuItemView {

    public ShareMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_item_share;
    }

}
