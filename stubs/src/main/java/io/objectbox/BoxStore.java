// Stand-in for ObjectBox 1.x (io.objectbox.BoxStore): the store of all entity boxes, kept in one file in its directory.
// Rows are what the generated cursors collect (property id -> value); each commit rewrites the file, so a new
// BoxStore over the same directory sees everything committed before.
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {
    private static final String DATA_FILE = "data.objectbox";
    private static final int FORMAT = 1;

    private final File directory;
    private final File dataFile;
    private final byte[] model;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    /** Committed rows: entity id -> object id -> (property id -> value). Guarded by dataLock. */
    private final HashMap<Integer, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    /** Highest id handed out per entity id. Guarded by dataLock. */
    private final HashMap<Integer, Long> sequences = new HashMap<>();
    private final Object dataLock = new Object();
    /** One write transaction at a time. */
    private final ReentrantLock writeLock = new ReentrantLock();
    private final ThreadLocal<Transaction> writeTx = new ThreadLocal<>();
    private volatile boolean closed;

    /**
     * Unlike ObjectBox, which throws a DbException while another BoxStore is open on the same
     * directory, this stub opens any number of stores over one directory, each with its own copy
     * of the rows, and the file written by the latest commit wins.
     */
    BoxStore(BoxStoreBuilder builder) {
        directory = builder.directory;
        model = builder.model;
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new DbException("Could not create directory: " + directory.getAbsolutePath());
        }
        dataFile = new File(directory, DATA_FILE);
        if (dataFile.exists()) {
            load();
        }
    }

    public <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        @SuppressWarnings("unchecked")
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, entityInfo(entityClass));
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** Runs in a write transaction that is committed when the runnable returns; joins one already running on this thread. */
    public void runInTx(Runnable runnable) {
        if (writeTx.get() != null) {
            runnable.run();
            return;
        }
        Transaction tx = beginTx();
        try {
            runnable.run();
            tx.commit();
        } finally {
            tx.close();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // This stub only marks the store closed and drops the cached boxes, while ObjectBox's
        // close also releases its native store; here, open transactions keep working and the write
        // lock stays with its holder.
        closed = true;
        boxes.clear();
    }

    Transaction beginTx() {
        checkOpen();
        writeLock.lock();
        Transaction tx = new Transaction(this, false);
        writeTx.set(tx);
        return tx;
    }

    Transaction beginReadTx() {
        checkOpen();
        return new Transaction(this, true);
    }

    /** The write transaction running on this thread, or null. */
    Transaction currentTx() {
        return writeTx.get();
    }

    void txClosed(Transaction tx) {
        if (!tx.isReadOnly() && writeTx.get() == tx) {
            writeTx.remove();
            writeLock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity of this store");
        }
        return info;
    }

    Map<Integer, Object> committedRow(int entityId, long id) {
        synchronized (dataLock) {
            TreeMap<Long, Map<Integer, Object>> table = tables.get(entityId);
            return table != null ? table.get(id) : null;
        }
    }

    TreeMap<Long, Map<Integer, Object>> committedRows(int entityId) {
        synchronized (dataLock) {
            TreeMap<Long, Map<Integer, Object>> table = tables.get(entityId);
            return table != null ? new TreeMap<>(table) : new TreeMap<Long, Map<Integer, Object>>();
        }
    }

    long committedSequence(int entityId) {
        synchronized (dataLock) {
            Long sequence = sequences.get(entityId);
            return sequence != null ? sequence : 0;
        }
    }

    /** Applies a transaction's changes (a null row removes the object) and writes the file. */
    void apply(Map<Integer, Map<Long, Map<Integer, Object>>> changes, Map<Integer, Long> newSequences) {
        synchronized (dataLock) {
            for (Map.Entry<Integer, Map<Long, Map<Integer, Object>>> entity : changes.entrySet()) {
                TreeMap<Long, Map<Integer, Object>> table = tables.get(entity.getKey());
                if (table == null) {
                    table = new TreeMap<>();
                    tables.put(entity.getKey(), table);
                }
                for (Map.Entry<Long, Map<Integer, Object>> row : entity.getValue().entrySet()) {
                    if (row.getValue() == null) {
                        table.remove(row.getKey());
                    } else {
                        table.put(row.getKey(), row.getValue());
                    }
                }
            }
            sequences.putAll(newSequences);
            save();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(dataFile)))) {
            if (in.readInt() != FORMAT) {
                throw new DbException("Unknown data format in " + dataFile.getAbsolutePath());
            }
            in.readObject(); // the model the data was written with
            tables.putAll((Map<Integer, TreeMap<Long, Map<Integer, Object>>>) in.readObject());
            sequences.putAll((Map<Integer, Long>) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new DbException("Could not read " + dataFile.getAbsolutePath(), e);
        }
    }

    /**
     * Data goes into a Java-serialized file rather than ObjectBox's native database files, so
     * neither can read what the other wrote.
     */
    private void save() {
        File tmp = new File(directory, DATA_FILE + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeInt(FORMAT);
            out.writeObject(model);
            out.writeObject(tables);
            out.writeObject(sequences);
        } catch (IOException e) {
            throw new DbException("Could not write " + tmp.getAbsolutePath(), e);
        }
        if (!tmp.renameTo(dataFile)) {
            throw new DbException("Could not replace " + dataFile.getAbsolutePath());
        }
    }
}
