/*
 * Adds extension helpers to views: loading an image from a URL through Universal Image Loader's
 * shared instance, and switching visibility.
 */
package ru.brarovan.cash4brandsandroidapp.impl

import android.view.View
import android.widget.ImageView

import com.nostra13.universalimageloader.core.ImageLoader

fun ImageView.loadImage(url: String?){
    ImageLoader.getInstance().displayImage(url, this)
}

/**
 * GONE also frees the view's layout space, while setVisibleOrInvisible keeps that space.
 */
fun View.setVisibleOrGone(value:Boolean){
    if (value)
        this.visibility = View.VISIBLE
    else
        this.visibility = View.GONE
}

/**
 * Both INVISIBLE and GONE give false here.
 */
fun View.isVisible():Boolean{
    return this.visibility == View.VISIBLE
}

fun View.setVisibleOrInvisible(value:Boolean){
    if (value)
        this.visibility = View.VISIBLE
    else
        this.visibility = View.INVISIBLE
}
