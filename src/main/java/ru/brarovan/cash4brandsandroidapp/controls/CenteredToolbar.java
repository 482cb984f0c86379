/*
 * Replaces the toolbar's title with its own TextView and recentres it horizontally on each layout
 * pass. The view is styled from the theme's titleTextAppearance and a font asset named by the
 * font_medium string, and setTitle writes only to that view.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CenteredToolbar extends Toolbar {
    private TextView titleView;

    public CenteredToolbar(Context context) {
        this(context, null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setTitle creates the view lazily, so a view made if setTitle ran during the superclass
        // constructor is kept rather than replaced.
        if(titleView == null) {
            titleView = new TextView(getContext());
        }

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, new int[] {R.attr.titleTextAppearance}, defStyleAttr, 0);

        int appearance = 0;

        try {
            appearance = typedArray.getResourceId(0, 0);
        }
        finally {
            typedArray.recycle();
        }

        // A resource id of 0 means the attribute was not set, so the default text appearance
        // stays.
        if(appearance > 0) {
            titleView.setTextAppearance(context, appearance);
        }
        titleView.setTypeface(TypefaceUtils.load(context.getAssets(),
                context.getString(R.string.font_medium)));

        addView(titleView, new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Example: a 1080-pixel toolbar and a 300-pixel title give x = 390; integer division drops
        // any half pixel.
        int layoutWidth = this.getWidth();
        int titleWidth = titleView.getWidth();
        // Центрируем заголовок по горизонтали
        titleView.setX((layoutWidth - titleWidth) / 2);
    }

    @Override
    public void setTitle(CharSequence title) {
        if(titleView == null) {
            titleView = new TextView(getContext());
        }
        titleView.setText(title);
    }
}
