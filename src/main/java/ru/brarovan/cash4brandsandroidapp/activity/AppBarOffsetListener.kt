/*
 * Function object that accepts an app bar and its vertical offset and does nothing.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import com.google.android.material.appbar.AppBarLayout

internal object AppBarOffsetListener: Function2<AppBarLayout, Int, Unit> {
    override fun invoke(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }
}
