/*
 * Describes the Category entity to the ObjectBox store: its name, entity id, cursor factory, id
 * getter and four stored properties. The store reaches these through the EntityInfo getters, and
 * each getter only returns one of the static fields. The schema is therefore fixed in the static
 * fields and nowhere else.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Category".
 */
public final class Category_ implements EntityInfo<Category> {
    public static final String __DB_NAME = "Category";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Category";

    public static final Class<Category> __ENTITY_CLASS = Category.class;

    public static final CursorFactory<Category> __CURSOR_FACTORY = new CategoryCursor.Factory();

    static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();

    public final static Category_ __INSTANCE = new Category_();

    /**
     * Each Property takes its position in __ALL_PROPERTIES first and its property id second, so
     * title is at index 1 with id 2. The trailing true marks id as the entity's id property.
     */
    public final static Property id = new Property(0, 5, Long.class, "id", true, "id");

    public final static Property title = new Property(1, 2, String.class, "title");

    public final static Property parent_id = new Property(2, 4, String.class, "parent_id");

    public final static Property image = new Property(3, 6, String.class, "image");

    /**
     * The order of this array has to match the first argument of each Property above.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            parent_id,
            image
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Category> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class CategoryIdGetter implements IdGetter<Category> {
        @Override
        public long getId(Category object) {
            Long id = object.id;
            // A Category that has no id yet gives 0 here, where unboxing the null Long would
            // otherwise throw.
            return id != null ? id : 0;
        }
    }

}
