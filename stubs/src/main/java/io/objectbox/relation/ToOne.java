// Stand-in for ObjectBox 1.x (io.objectbox.relation.ToOne): the to-one relation of an entity, resolved through
// the source's target-id field and the store the source was read from or put into (its __boxStore field).
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.exception.DbException;

import java.lang.reflect.Field;

/**
 * Unlike ObjectBox's ToOne, this stub has no getTarget(), getTargetId() or setTargetId(long), so
 * callers must pass the target id to getTarget(long) themselves.
 */
public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private TARGET target;
    private long resolvedTargetId;
    private boolean resolved;

    public ToOne(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    /**
     * The target stored under targetId; null for 0 or when no such object is stored. A source that was never
     * read from or put into a store (no __boxStore) resolves to the target last set, or null.
     */
    public TARGET getTarget(long targetId) {
        synchronized (this) {
            if (resolved && resolvedTargetId == targetId) {
                return target;
            }
        }
        TARGET found = null;
        if (targetId != 0) {
            BoxStore store = sourceStore();
            // Here a source with no __boxStore gives null, whereas ObjectBox's ToOne throws a
            // DbDetachedException when it must resolve a nonzero target id of a detached entity.
            if (store == null) {
                return null;
            }
            found = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        }
        synchronized (this) {
            target = found;
            resolvedTargetId = targetId;
            resolved = true;
        }
        return found;
    }

    /** Sets the target and writes its id (0 while it is not stored) into the source's target-id field. */
    public void setTarget(TARGET target) {
        long id = target != null ? relationInfo.targetInfo.getIdGetter().getId(target) : 0;
        synchronized (this) {
            this.target = target;
            resolvedTargetId = id;
            resolved = true;
        }
        setTargetIdField(id);
    }

    /** True when the target is set but not stored yet, so the source's put must put it first. */
    public boolean internalRequiresPutTarget() {
        TARGET current;
        synchronized (this) {
            current = target;
        }
        return current != null && relationInfo.targetInfo.getIdGetter().getId(current) == 0;
    }

    /** Puts the target with the given cursor and writes its new id into the source's target-id field. */
    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        TARGET current;
        synchronized (this) {
            current = target;
        }
        if (current == null) {
            return;
        }
        long id = targetCursor.put(current);
        synchronized (this) {
            resolvedTargetId = id;
            resolved = true;
        }
        setTargetIdField(id);
    }

    private BoxStore sourceStore() {
        Field field = field("__boxStore");
        if (field == null) {
            return null;
        }
        try {
            return (BoxStore) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException("Cannot read __boxStore of " + entity.getClass().getName(), e);
        }
    }

    private void setTargetIdField(long id) {
        Property property = relationInfo.targetIdProperty;
        if (property == null) {
            return;
        }
        Field field = field(property.name);
        if (field == null) {
            throw new DbException(entity.getClass().getName() + " has no field " + property.name);
        }
        try {
            if (field.getType() == long.class || field.getType() == Long.class) {
                field.set(entity, id);
            } else {
                field.set(entity, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new DbException("Cannot set " + property.name + " of " + entity.getClass().getName(), e);
        }
    }

    private Field field(String name) {
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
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
}
