// Stand-in for ObjectBox 1.x (io.objectbox.internal.IdGetter): reads an entity's id (0 = not stored yet).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
