// Stand-in for Realm Java (io.realm.Realm): stores RealmObjects by their @PrimaryKey in the file default.realm
// under the directory Realm.init(Context) gives (the app's files dir). Each commit rewrites the file with the
// objects' fields (Java serialization), and Realm.init reads it again, so the objects outlive the process.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static File directory;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    /** Objects written in the running transaction: class name -> primary key -> fields; null outside one. */
    private Map<String, LinkedHashMap<Object, HashMap<String, Object>>> pending;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /** Sets the directory of the default Realm to the files dir of the context and (re)reads its file. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        directory = context.getFilesDir();
        STORES.remove(new File(directory, DEFAULT_REALM_NAME).getAbsolutePath());
    }

    public static Realm getDefaultInstance() {
        Store store;
        synchronized (Realm.class) {
            if (directory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            File file = new File(directory, DEFAULT_REALM_NAME);
            store = STORES.get(file.getAbsolutePath());
            if (store == null) {
                store = new Store(file);
                STORES.put(file.getAbsolutePath(), store);
            }
        }
        // Every call returns a new instance with its own transaction state, and close() ends only
        // that instance; Realm instead hands out one reference-counted instance per thread and
        // closes it when the count reaches zero.
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        pending = new HashMap<>();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.commit(pending);
        } finally {
            pending = null;
            store.writeLock.unlock();
        }
    }

    /** Stores the object under its primary key, replacing one stored under the same key; returns the stored copy. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<?> clazz = object.getClass();
        Field primaryKey = null;
        HashMap<String, Object> values = new HashMap<>();
        try {
            for (Field field : persistedFields(clazz)) {
                Object value = field.get(object);
                // Values are kept by Java serialization, so one that is not Serializable fails
                // here with a RealmException, while Realm stores linked RealmObjects and
                // RealmLists as objects of their own.
                if (value != null && !(value instanceof Serializable)) {
                    throw new RealmException("Field " + field.getName() + " of " + clazz.getName() + " cannot be stored");
                }
                values.put(field.getName(), value);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + clazz.getName(), e);
        }
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        LinkedHashMap<Object, HashMap<String, Object>> objects = pending.get(clazz.getName());
        if (objects == null) {
            objects = new LinkedHashMap<>();
            pending.put(clazz.getName(), objects);
        }
        objects.put(values.get(primaryKey.getName()), values);
        // The result is a plain object built from the stored fields, so later changes to it are
        // not stored; Realm returns a managed object whose field writes go to the Realm inside a
        // transaction.
        @SuppressWarnings("unchecked")
        E copy = (E) materialize(clazz, values);
        return copy;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (pending != null) {
            pending = null;
            store.writeLock.unlock();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The stored objects' fields of a class in stored order, with the running transaction's writes. */
    List<Map<String, Object>> objects(Class<?> clazz) {
        checkOpen();
        LinkedHashMap<Object, HashMap<String, Object>> objects = store.objects(clazz.getName());
        if (pending != null && pending.containsKey(clazz.getName())) {
            objects.putAll(pending.get(clazz.getName()));
        }
        // The list is a snapshot taken now and does not follow later commits, unlike Realm's query
        // results, which are live.
        return new ArrayList<Map<String, Object>>(objects.values());
    }

    static <E> E materialize(Class<E> clazz, Map<String, Object> values) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            for (Field field : persistedFields(clazz)) {
                Object value = values.get(field.getName());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + clazz.getName(), e);
        }
    }

    /** The instance fields of the class and its superclasses up to RealmObject, without static and transient ones. */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Only the closed flag is checked here, whereas Realm also throws an IllegalStateException
     * when an instance is used on a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (pending == null) {
            throw new IllegalStateException("Changes to a Realm can only be made in a transaction (beginTransaction)");
        }
    }

    /** The objects of one Realm file, shared by the instances opened on it. */
    private static final class Store {
        private static final int FORMAT = 1;

        final ReentrantLock writeLock = new ReentrantLock();
        private final File file;
        private final HashMap<String, LinkedHashMap<Object, HashMap<String, Object>>> data = new HashMap<>();

        @SuppressWarnings("unchecked")
        Store(File file) {
            this.file = file;
            if (file.exists()) {
                // A file written by Realm itself is not in this serialized form, so reading it
                // fails with a RealmException.
                try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                    if (in.readInt() != FORMAT) {
                        throw new RealmException("Unknown format of " + file.getAbsolutePath());
                    }
                    data.putAll((Map<String, LinkedHashMap<Object, HashMap<String, Object>>>) in.readObject());
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    throw new RealmException("Cannot read " + file.getAbsolutePath(), e);
                }
            }
        }

        synchronized LinkedHashMap<Object, HashMap<String, Object>> objects(String className) {
            LinkedHashMap<Object, HashMap<String, Object>> objects = data.get(className);
            return objects != null ? new LinkedHashMap<>(objects) : new LinkedHashMap<Object, HashMap<String, Object>>();
        }

        synchronized void commit(Map<String, LinkedHashMap<Object, HashMap<String, Object>>> changes) {
            for (Map.Entry<String, LinkedHashMap<Object, HashMap<String, Object>>> entry : changes.entrySet()) {
                LinkedHashMap<Object, HashMap<String, Object>> objects = data.get(entry.getKey());
                if (objects == null) {
                    objects = new LinkedHashMap<>();
                    data.put(entry.getKey(), objects);
                }
                objects.putAll(entry.getValue());
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new RealmException("Cannot create " + parent.getAbsolutePath());
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                out.writeInt(FORMAT);
                out.writeObject(data);
            } catch (IOException e) {
                throw new RealmException("Cannot write " + tmp.getAbsolutePath(), e);
            }
            if (!tmp.renameTo(file)) {
                throw new RealmException("Cannot replace " + file.getAbsolutePath());
            }
        }
    }
}
