// Stand-in for ObjectBox 1.x (io.objectbox.Box): put, get, find and remove the objects of one entity.
// Each call runs in the write transaction of this thread (BoxStore.runInTx), or in its own one.
package io.objectbox;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityClass = entityInfo.getEntityClass();
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public BoxStore getStore() {
        return store;
    }

    /** The object stored under id, or null. */
    public T get(final long id) {
        return read(new Operation<T, T>() {
            @Override
            public T run(Cursor<T> cursor) {
                return cursor.get(id);
            }
        });
    }

    public List<T> getAll() {
        return read(new Operation<T, List<T>>() {
            @Override
            public List<T> run(Cursor<T> cursor) {
                return cursor.getAll();
            }
        });
    }

    public long count() {
        return read(new Operation<T, Long>() {
            @Override
            public Long run(Cursor<T> cursor) {
                return cursor.count();
            }
        });
    }

    /** Objects whose String property equals value. */
    public List<T> find(final Property property, final String value) {
        return read(new Operation<T, List<T>>() {
            @Override
            public List<T> run(Cursor<T> cursor) {
                return cursor.find(property, value);
            }
        });
    }

    /** Stores the object (a new one gets an id, written back into it) and returns its id. */
    public long put(final T entity) {
        return write(new Operation<T, Long>() {
            @Override
            public Long run(Cursor<T> cursor) {
                return cursor.put(entity);
            }
        });
    }

    @SafeVarargs
    public final void put(T... entities) {
        if (entities != null && entities.length > 0) {
            put(Arrays.asList(entities));
        }
    }

    public void put(final Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        write(new Operation<T, Void>() {
            @Override
            public Void run(Cursor<T> cursor) {
                for (T entity : entities) {
                    cursor.put(entity);
                }
                return null;
            }
        });
    }

    public void remove(final long id) {
        write(new Operation<T, Boolean>() {
            @Override
            public Boolean run(Cursor<T> cursor) {
                return cursor.deleteEntity(id);
            }
        });
    }

    public void removeAll() {
        write(new Operation<T, Void>() {
            @Override
            public Void run(Cursor<T> cursor) {
                cursor.deleteAll();
                return null;
            }
        });
    }

    private interface Operation<T, R> {
        R run(Cursor<T> cursor);
    }

    private <R> R read(Operation<T, R> operation) {
        Transaction running = store.currentTx();
        Transaction tx = running != null ? running : store.beginReadTx();
        try {
            Cursor<T> cursor = tx.createCursor(entityClass);
            try {
                return operation.run(cursor);
            } finally {
                cursor.close();
            }
        } finally {
            if (running == null) {
                tx.close();
            }
        }
    }

    private <R> R write(Operation<T, R> operation) {
        Transaction running = store.currentTx();
        Transaction tx = running != null ? running : store.beginTx();
        try {
            R result;
            Cursor<T> cursor = tx.createCursor(entityClass);
            try {
                result = operation.run(cursor);
            } finally {
                cursor.close();
            }
            if (running == null) {
                tx.commit();
            }
            return result;
        } finally {
            if (running == null) {
                tx.close();
            }
        }
    }
}
