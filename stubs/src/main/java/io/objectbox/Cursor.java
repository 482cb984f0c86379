// Stand-in for ObjectBox 1.x (io.objectbox.Cursor): base of the generated FooCursor classes.
// Their put() hands the fields to the collect* methods tagged with property ids; the last call of a put
// (flag 2) stores the row in the cursor's transaction and returns the id. Reads build the entity back by
// reflection: the no-argument constructor, then each Property's field (through its converter, if any).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.DbException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    /** collect flag: the first call of a put. */
    protected static final int PUT_FLAG_FIRST = 1;
    /** collect flag: the last call of a put; the row is stored. */
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final Map<Class<?>, PropertyConverter> CONVERTERS = new ConcurrentHashMap<>();

    protected final Transaction tx;
    /** The handle the collect* methods are given. */
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private HashMap<Integer, Object> collecting;
    private boolean closed;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        if (tx == null) {
            throw new IllegalArgumentException("Transaction is null");
        }
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long nextHandle() {
        return HANDLES.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    public T get(long key) {
        Map<Integer, Object> row = tx.getRow(entityInfo.getEntityId(), key);
        return row != null ? read(key, row) : null;
    }

    public List<T> getAll() {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : tx.getRows(entityInfo.getEntityId()).entrySet()) {
            result.add(read(row.getKey(), row.getValue()));
        }
        return result;
    }

    /** Objects whose stored value of the property equals value, by id. */
    public List<T> find(Property property, String value) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : tx.getRows(entityInfo.getEntityId()).entrySet()) {
            Object stored = row.getValue().get(property.id);
            if (value == null ? stored == null : value.equals(stored)) {
                result.add(read(row.getKey(), row.getValue()));
            }
        }
        return result;
    }

    public long count() {
        return tx.getRows(entityInfo.getEntityId()).size();
    }

    public boolean deleteEntity(long key) {
        return tx.removeRow(entityInfo.getEntityId(), key);
    }

    public void deleteAll() {
        for (Long id : tx.getRows(entityInfo.getEntityId()).keySet()) {
            tx.removeRow(entityInfo.getEntityId(), id);
        }
    }

    public Transaction getTx() {
        return tx;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    /** A cursor of a related entity in the same transaction; the caller closes it. */
    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return tx.createCursor(targetClass);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            OPEN.remove(cursor);
            tx.cursorClosed(this);
        }
    }

    /** Four strings. */
    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    /** Three strings, one byte array, three longs, three ints, one float and one double. */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3,
                                        int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1,
                                        int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    /** Two longs, three floats and three doubles. */
    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3,
                                        int idDouble1, double valueDouble1, int idDouble2, double valueDouble2,
                                        int idDouble3, double valueDouble3) {
        return collect(cursor, keyIfComplete, flags,
                idLong1, valueLong1, idLong2, valueLong2,
                idFloat1, valueFloat1, idFloat2, valueFloat2, idFloat3, valueFloat3,
                idDouble1, valueDouble1, idDouble2, valueDouble2, idDouble3, valueDouble3);
    }

    /** Pairs of property id and value; an id of 0 skips its slot. Returns the id once the put completes, else 0. */
    private static long collect(long handle, long keyIfComplete, int flags, Object... idsAndValues) {
        // The collect methods are plain Java here and keep values in a map of the cursor's
        // transaction, whereas ObjectBox's are native and write into its database.
        Cursor<?> owner = OPEN.get(handle);
        if (owner == null) {
            throw new IllegalStateException("Cursor " + handle + " is closed");
        }
        return owner.collect(keyIfComplete, flags, idsAndValues);
    }

    private long collect(long keyIfComplete, int flags, Object[] idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            collecting = new HashMap<>();
        } else if (collecting == null) {
            throw new IllegalStateException("No put started on this cursor");
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) {
                collecting.put(propertyId, idsAndValues[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        HashMap<Integer, Object> row = collecting;
        collecting = null;
        return tx.putRow(entityInfo.getEntityId(), keyIfComplete, row);
    }

    private T read(long id, Map<Integer, Object> row) {
        Class<T> entityClass = entityInfo.getEntityClass();
        try {
            // Only the no-argument constructor is used, so an entity lacking one fails with a
            // DbException here, while ObjectBox can also build entities through an all-properties
            // constructor.
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property property : entityInfo.getAllProperties()) {
                Field field = findField(entityClass, property.name);
                if (field == null) {
                    throw new DbException(entityClass.getName() + " has no field " + property.name);
                }
                Object stored = property.isId ? Long.valueOf(id) : row.get(property.id);
                Object value;
                if (property.converterClass != null) {
                    value = stored != null ? converter(property).convertToEntityProperty(stored) : null;
                } else {
                    value = fromStored(stored, field.getType());
                }
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(entity, value);
                }
            }
            Field storeField = findField(entityClass, "__boxStore");
            if (storeField != null) {
                storeField.set(entity, boxStoreForEntities);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException("Cannot read " + entityClass.getName() + " " + id, e);
        }
    }

    private static PropertyConverter converter(Property property) throws ReflectiveOperationException {
        PropertyConverter converter = CONVERTERS.get(property.converterClass);
        if (converter == null) {
            Constructor<? extends PropertyConverter> constructor = property.converterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            converter = constructor.newInstance();
            CONVERTERS.put(property.converterClass, converter);
        }
        return converter;
    }

    /** The field named name in the class or a superclass, made accessible; null when there is none. */
    static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A stored value (String, byte[] or a number) as the field's type. */
    static Object fromStored(Object stored, Class<?> type) {
        if (stored == null || !(stored instanceof Number)) {
            return stored;
        }
        Number number = (Number) stored;
        if (type == Long.class || type == long.class) {
            return number.longValue();
        } else if (type == Integer.class || type == int.class) {
            return number.intValue();
        } else if (type == Short.class || type == short.class) {
            return number.shortValue();
        } else if (type == Byte.class || type == byte.class) {
            return number.byteValue();
        } else if (type == Float.class || type == float.class) {
            return number.floatValue();
        } else if (type == Double.class || type == double.class) {
            return number.doubleValue();
        } else if (type == Boolean.class || type == boolean.class) {
            return number.longValue() != 0;
        } else if (type == Date.class) {
            return new Date(number.longValue());
        }
        return stored;
    }
}
