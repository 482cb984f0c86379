/*
 * Bridges image-loader callbacks to an RxJava emitter. Each failure, cancel or success emits one
 * NullableValue and then completes, so a subscriber gets an empty value rather than an error when
 * loading does not succeed. On success the bitmap is also kept in app.cachedBitmap before it is
 * emitted.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.ObservableEmitter;

class ImageLoadListener implements ImageLoadingListener {
    final App app;
    final ObservableEmitter emitter;

    ImageLoadListener(App app, ObservableEmitter emitter) {
        this.app = app;
        this.emitter = emitter;
    }

    /**
     * Starting a load emits nothing; only the finishing callbacks do.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        emitter.onNext(new NullableValue<>(null));
        emitter.onComplete();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        emitter.onNext(new NullableValue<>(null));
        emitter.onComplete();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        app.cachedBitmap = loadedImage;
        emitter.onNext(new NullableValue(app.cachedBitmap));
        emitter.onComplete();
    }
}
