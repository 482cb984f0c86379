/*
 * Menu row that inflates an icon-and-text layout into itself and exposes the two views. The layout
 * id comes from getLayoutId(), which subclasses override, and ButterKnife then fills menuImage and
 * menuText. When XML attributes are supplied, the icon and title from the MenuItemView styleable
 * are applied after binding, because setIcon and setTitle need the bound views.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.R;

public class MenuItemView extends FrameLayout {

    /**
     * Set by ButterKnife.bind in init; null before that call.
     */
    @BindView(R.id.menuImage) ImageView menuImage;
    @BindView(R.id.menuText) TextView menuText;
    private View itemView;

    public MenuItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public MenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must follow init(), since reading attributes calls setIcon and setTitle on the bound
        // views.
        readAttributes(attrs);
    }

    public MenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        readAttributes(attrs);
    }

    private void init() {
        // getLayoutId is called from the constructor, so an override runs before the subclass's
        // own fields are initialised and must not depend on them.
        itemView = LayoutInflater
                .from(getContext())
                .inflate(getLayoutId(), this, false);

        addView(itemView);

        ButterKnife.bind(this);
    }

    protected int getLayoutId() {
        return R.layout.menu_item;
    }

    public ImageView getMenuIcon() {
        return menuImage;
    }

    public TextView getMenuText() {
        return menuText;
    }

    public void setIcon(@DrawableRes int iconRes) {
        menuImage.setImageResource(iconRes);
    }

    public void setTitle(String title) {
        menuText.setText(title);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.MenuItemView, 0, 0);

        try {
            // index 0: icon
            if(a.hasValue(0)) {
                setIcon(a.getResourceId(0, 0));
            }

            // index 1: title
            if(a.hasValue(1)) {
                setTitle(a.getString(1));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            a.recycle();
        }
    }
}
