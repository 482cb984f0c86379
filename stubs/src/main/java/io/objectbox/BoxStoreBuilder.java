// Stand-in for ObjectBox 1.x (io.objectbox.BoxStoreBuilder): configures and opens a BoxStore.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    File directory;
    Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    /** The Android context; without a directory the store goes to files/objectbox of the app. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        if (directory == null) {
            if (context == null) {
                throw new IllegalStateException("Set androidContext or directory first");
            }
            directory = new File(((Context) context).getFilesDir(), "objectbox");
        }
        return new BoxStore(this);
    }
}
