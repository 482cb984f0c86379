package ru.brarovan.cash4brandsandroidapp.impl;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.ObservableEmitter;

/**
 * Turns one image load into exactly one NullableValue emission followed by completion. The failure
 * path and b both emit an empty value, so subscribers always complete. Success also keeps the
 * bitmap in app.cachedBitmap.
 */
class ImageLoadListener implements ImageLoadingListener {
    final App app;
    final ObservableEmitter listener;

    ImageLoadListener(App app, ObservableEmitter listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        listener.onNext(new NullableValue<>(null));
        listener.onComplete();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        listener.onNext(new NullableValue<>(null));
        listener.onComplete();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        app.cachedBitmap = loadedImage;
        listener.onNext(new NullableValue(app.cachedBitmap));
        listener.onComplete();
    }
}
