/*
 * Static description of CachedEntity for ObjectBox: the entity name and id, its four properties
 * with their ids and types, the cursor factory and the id getter. CachedEntityCursor passes
 * __INSTANCE to its base class and reads each Property's id to tag the values it writes, so these
 * ids and the cursor's mapping must stay in step.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CachedEntity_ implements EntityInfo<CachedEntity> {

    public static final String __ENTITY_NAME = "CachedEntity";

    public static final int __ENTITY_ID = 6;

    public static final Class<CachedEntity> __ENTITY_CLASS = CachedEntity.class;

    public static final String __DB_NAME = "CachedEntity";

    public static final CursorFactory<CachedEntity> __CURSOR_FACTORY = new CachedEntityCursor.Factory();

    /**
     * Declared before __INSTANCE and shared with CachedEntityCursor as its ID_GETTER.
     */
    static final CachedEntityIdGetter __ID_GETTER = new CachedEntityIdGetter();

    public final static CachedEntity_ __INSTANCE = new CachedEntity_();

    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property key = new Property(1, 2, String.class, "key");
    public static final Property time = new Property(2, 3, Long.class, "time");
    public static final Property value = new Property(3, 4, byte[].class, "value", false, "value", CachedEntity.CachedEntityValueConverter.class, Object.class);

    /**
     * Lists the properties in the order of their leading index, with id first.
     */
    public static final Property[] __ALL_PROPERTIES = {
            id,
            key,
            time,
            value
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<CachedEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<CachedEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CachedEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the primitive id straight from the entity, so an entity that has never been put yields
     * 0.
     */
    static final class CachedEntityIdGetter implements IdGetter<CachedEntity> {

        @Override
        public long getId(CachedEntity object) {
            return object.getId();
        }
    }
}
