// Stand-in for ObjectBox 1.x (io.objectbox.Transaction): a read or write transaction of a BoxStore.
// A write transaction keeps its changes until commit(); reads through it see them.
package io.objectbox;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    /** entity id -> object id -> row; a null row is a removal. */
    private final Map<Integer, Map<Long, Map<Integer, Object>>> changes = new HashMap<>();
    private final Map<Integer, Long> sequences = new HashMap<>();
    private final List<Cursor<?>> cursors = new ArrayList<>();
    private boolean closed;

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isClosed() {
        return closed;
    }

    public void commit() {
        checkWritable();
        store.apply(changes, sequences);
        changes.clear();
        sequences.clear();
    }

    public void abort() {
        checkActive();
        changes.clear();
        sequences.clear();
    }

    /** Ends the transaction; changes not committed are dropped. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        for (Cursor<?> cursor : new ArrayList<>(cursors)) {
            cursor.close();
        }
        changes.clear();
        closed = true;
        store.txClosed(this);
    }

    <T> Cursor<T> createCursor(Class<T> entityClass) {
        checkActive();
        EntityInfo<T> info = store.entityInfo(entityClass);
        Cursor<T> cursor = info.getCursorFactory().createCursor(this, Cursor.nextHandle(), store);
        cursors.add(cursor);
        return cursor;
    }

    void cursorClosed(Cursor<?> cursor) {
        cursors.remove(cursor);
    }

    Map<Integer, Object> getRow(int entityId, long id) {
        checkActive();
        Map<Long, Map<Integer, Object>> changed = changes.get(entityId);
        if (changed != null && changed.containsKey(id)) {
            return changed.get(id);
        }
        // A read transaction looks up the committed rows as they are at each call, so a commit
        // made meanwhile shows up in it, whereas an ObjectBox read transaction sees one fixed
        // snapshot for its whole life.
        return store.committedRow(entityId, id);
    }

    /** All rows of an entity by id, this transaction's changes included. */
    TreeMap<Long, Map<Integer, Object>> getRows(int entityId) {
        checkActive();
        TreeMap<Long, Map<Integer, Object>> rows = store.committedRows(entityId);
        Map<Long, Map<Integer, Object>> changed = changes.get(entityId);
        if (changed != null) {
            for (Map.Entry<Long, Map<Integer, Object>> row : changed.entrySet()) {
                if (row.getValue() == null) {
                    rows.remove(row.getKey());
                } else {
                    rows.put(row.getKey(), row.getValue());
                }
            }
        }
        return rows;
    }

    /** Stores a row under key, or under a new id when key is 0; returns the id. */
    long putRow(int entityId, long key, Map<Integer, Object> row) {
        checkWritable();
        Long pending = sequences.get(entityId);
        long sequence = pending != null ? pending : store.committedSequence(entityId);
        long id = key != 0 ? key : sequence + 1;
        if (id > sequence) {
            sequences.put(entityId, id);
        }
        changed(entityId).put(id, row);
        return id;
    }

    boolean removeRow(int entityId, long id) {
        checkWritable();
        if (getRow(entityId, id) == null) {
            return false;
        }
        changed(entityId).put(id, null);
        return true;
    }

    private Map<Long, Map<Integer, Object>> changed(int entityId) {
        Map<Long, Map<Integer, Object>> changed = changes.get(entityId);
        if (changed == null) {
            changed = new HashMap<>();
            changes.put(entityId, changed);
        }
        return changed;
    }

    private void checkActive() {
        if (closed) {
            throw new IllegalStateException("Transaction is closed");
        }
    }

    private void checkWritable() {
        checkActive();
        if (readOnly) {
            throw new IllegalStateException("A read transaction cannot change data");
        }
    }
}
