/*
 * Wraps an ObjectBox store that holds keyed cache entries (CachedEntity) and baseModel boxes, and
 * supplies RxJava transformers that write stream items into it. The constructor opens the database
 * in a directory named from a version counter kept in shared preferences; if opening fails, it
 * bumps the counter and opens a fresh directory. cacheTransformer saves every emitted item under a
 * key. When the upstream fails with an error that Utils.isIoException accepts, it replays the
 * cached value instead. saveTransformer routes items through ClassSaveFunction, which reaches this
 * class through the static instance field, and cacheSave and loadCache serialize on one shared
 * lock.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.CachedEntity;
import ru.brarovan.cash4brandsandroidapp.model.CachedEntity_;
import ru.brarovan.cash4brandsandroidapp.model.MyObjectBox;
import ru.brarovan.cash4brandsandroidapp.model.baseModel;

public class AppStore {
    /**
     * Taken only by cacheSave and loadCache; saveModel, putAll, putModel and getById run without
     * it.
     */
    private static final Object LOCK = new Object();
    /**
     * Assigned at the start of the constructor, before the store opens. ClassSaveFunction reads
     * it, so an AppStore must be constructed before any saveTransformer stream emits.
     */
    public static AppStore instance = null;

    private BoxStore boxStore;

    public AppStore(App app) {
        SharedPreferences prefs = app.getSharedPreferences("data_manager_preferences", Context.MODE_PRIVATE);
        // Defaults to 0 when the preference was never written, so the first database lives in
        // "objectbox_0".
        Integer versionInt = prefs.getInt("cache_version", 0);
        String suffix = "objectbox_" + versionInt.toString();
        try {
            instance = this;
            BoxStoreBuilder builder = MyObjectBox.builder();
            builder.androidContext(app);
            builder.directory(new File(app.getFilesDir(), suffix));
            boxStore = builder.build();
        } catch (Exception exc) {
            Log.e("AppStore", "AppStore ObjectBox ERROR " + exc.getMessage());
            // the stored database could not be opened, switch to a new directory
            versionInt = versionInt + 1;
            suffix = "objectbox_" + versionInt.toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("cache_version", versionInt);
            editor.commit();
            try {
                BoxStoreBuilder builder = MyObjectBox.builder();
                builder.androidContext(app);
                builder.directory(new File(app.getFilesDir(), suffix));
                boxStore = builder.build();
            } catch (Exception exc2) {
                // A second failure ends construction with a RuntimeException, and boxStore stays
                // unset.
                throw new RuntimeException("cannot re init objectbox ");
            }

        }

    }

    /**
     * Keeps one row per key: it looks up rows with this key and, if any exist, updates the first
     * one's value and timestamp instead of inserting. Exceptions inside the transaction are logged
     * and swallowed, so a failed save never reaches the stream that called it.
     */
    private <T> void cacheSave(String key, T value) {
        synchronized (LOCK) {
            Log.d("AppStore", "> cacheSave, key=" + key + ", typeof=" + (null != value ? value.getClass().getName() : "null"));
            boxStore.runInTx(() -> {
                try {
                    CachedEntity entity = new CachedEntity();
                    entity.setKey(key);
                    entity.setValue(value);
                    entity.setTime(new Date().getTime());

                    Box<CachedEntity> box = boxStore.boxFor(CachedEntity.class);
                    List<CachedEntity> entities = box.find(CachedEntity_.key, key);
                    if (null != entities && entities.size() > 0) {
                        // Reloads the stored row by id so the following put overwrites that row
                        // rather than adding a second one for the same key.
                        entity = box.get(entities.get(0).getId());
                        entity.setValue(value);
                        entity.setTime(new Date().getTime());
                    }
                    box.put(entity);
                } catch (Exception exc) {
                    exc.printStackTrace();
                    Log.e("AppStore", "failed to save entity to cache, key = " + key);
                }

            });

        }
    }

    /**
     * Does nothing for a null item. When a stored object with the same id exists,
     * item.mergeWithStoredVersion receives it before the put, and the read and write share one
     * transaction.
     */
    public void saveModel(baseModel item, Class clazz) {
        if (null != item) {
            boxStore.runInTx(() -> {
                Box box = boxStore.boxFor(clazz);
                baseModel oldItem = (baseModel) box.get(item.getId());
                if (null != oldItem) {
                    item.mergeWithStoredVersion(oldItem);
                }
                box.put(item);
            });
        }
    }

    /**
     * Returns the value of the first row found for key, or null when there is none. The cast to T
     * is unchecked, so a caller expecting the wrong type fails where the result is used.
     */
    public <T> T loadCache(String key) {
        // A one-element array lets the transaction lambda hand its result back, since a lambda
        // cannot assign a local variable.
        final Object[] result = {null};
        synchronized (LOCK) {
            this.boxStore.runInTx(() -> {
                Log.d("AppStore", "> cacheLoad, key=" + key);
                final Box<CachedEntity> box = this.boxStore.boxFor(CachedEntity.class);
                final List<CachedEntity> entities = box.find(CachedEntity_.key, key);
                if (null != entities && entities.size() > 0) {
                    CachedEntity entity = entities.get(0);
                    // A row whose stored key is not exactly equal to key is deleted, and null is
                    // returned for this call.
                    if (entity.getKey().contentEquals(key)) {
                        result[0] = entity.getValue();
                    } else {
                        box.remove(entity.getId());
                    }
                    Log.d("AppStore", String.format("< cacheLoad, key=%s, value=%s, id=%d, entity_key=%s,exists_size=%d", key, result[0], entity.getId(), entity.getKey(), entities.size()));
                }
            });

            return (T) result[0];
        }
    }

    /**
     * Null or empty collections are ignored; otherwise all items go into the box with one put
     * inside one transaction.
     */
    public <T extends baseModel> void putAll(final Collection<T> items, Class clazz) {
        if (null != items && items.size() > 0) {
            boxStore.runInTx(() -> {
                Box box = boxStore.boxFor(clazz);
                box.put(items.toArray());
            });
        }
    }

    /**
     * Unlike saveModel, this has no transaction and no merge with a stored version, and it does
     * not check for null.
     */
    public <T extends baseModel> void putModel(T item, Class clazz) {
        Box<T> box = boxStore.boxFor(clazz);
        box.put(item);
    }

    public <T> ObservableTransformer<T, T> saveTransformer(Class clazz) {
        return upstream -> upstream.map(new ClassSaveFunction(clazz));
    }

    public <T> T getById(long id, Class clazz) {
        Box<T> box = boxStore.boxFor(clazz);
        return box.get(id);
    }

    /**
     * Items pass through unchanged after being cached; only the error path differs from the
     * upstream.
     */
    public <T> ObservableTransformer<T, T> cacheTransformer(String key) {
        return upstream ->
                upstream
                        .doOnNext(r -> cacheSave(key, r))
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(Throwable throwable) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<T>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<T> emitter) {
                                        // Errors that are not I/O errors, and I/O errors with
                                        // nothing cached for the key, reach the subscriber
                                        // unchanged.
                                        if (Utils.isIoException(throwable)) {
                                            T result = loadCache(key);
                                            if (null != result) {
                                                try {
                                                    emitter.onNext(result);
                                                    emitter.onComplete();
                                                } catch (Exception exc) {
                                                    Log.e("AppStore", "cache emitter error, key = " + key + ", message = " + exc.getMessage());
                                                    // If emitting the cached value throws, the original
                                                    // upstream error is reported, not the emitter's
                                                    // exception.
                                                    emitter.onError(throwable);
                                                }
                                                return;
                                            }
                                        }
                                        emitter.onError(throwable);
                                    }
                                });


                            }
                        });
    }
}
