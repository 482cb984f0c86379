/*
 * Section indicator shown beside the shop list's fast scroller. setSection receives a
 * ShopAllAdapter.SectionInfo and shows its letter as the title.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.Context;
import android.util.AttributeSet;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopAllAdapter;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

/**
 * The indicator that is displayed as the fast scroller is
 * scrolling through the list of items.
 */
public class ShopSectionTitleIndicator extends SectionTitleIndicator<ShopAllAdapter.SectionInfo> {

    public ShopSectionTitleIndicator(Context context) {
        super(context);
    }

    public ShopSectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopSectionTitleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSection(ShopAllAdapter.SectionInfo section) {
        // The title is the section's letter field only.
        setTitleText(section.letter);
        // The colours are reapplied on every section change and come from the app-wide resources
        // via App.instance, not the view's own context: a mango background with white text.
        setIndicatorBackgroundColor(App.instance.getResources().getColor(R.color.mango));
        setIndicatorTextColor(App.instance.getResources().getColor(R.color.white));
    }
}
