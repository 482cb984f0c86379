/*
 * Describes the Profile entity to ObjectBox: its names, entity id, cursor factory, id getter and
 * one Property per stored field. All of these live in static constants that the EntityInfo methods
 * return. Each Property is also collected into __ALL_PROPERTIES, and the first element of that
 * array is the id property. Static fields initialize top to bottom, so the array must come after
 * the properties and __ID_PROPERTY after the array.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Profile_ implements EntityInfo<Profile> {
    public static final String __DB_NAME = "Profile";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "Profile";
    public static final Class<Profile> __ENTITY_CLASS = Profile.class;
    public static final CursorFactory<Profile> __CURSOR_FACTORY = new ProfileCursor.Factory();
    static final ProfileIdGetter __ID_GETTER = new ProfileIdGetter();
    /**
     * The first constructor argument matches the position in __ALL_PROPERTIES and the second is
     * the property id, and the two differ: phone is at position 3 with id 5, and birthdate is at 5
     * with id 14.
     */
    public static final Property id = new Property(0, 1, Long.class, "id", true, "id");
    public static final Property last_name = new Property(1, 2, String.class, "last_name");
    public static final Property country_name = new Property(2, 3, String.class, "country_name");
    public static final Property phone = new Property(3, 5, String.class, "phone");
    public static final Property email = new Property(4, 6, String.class, "email");
    public static final Property birthdate = new Property(5, 14, Date.class, "birthdate");
    public static final Property city_name = new Property(6, 8, String.class, "city_name");
    public static final Property first_name = new Property(7, 9, String.class, "first_name");
    public static final Property country_id = new Property(8, 11, String.class, "country_id");
    public static final Property avatar = new Property(9, 12, String.class, "avatar");
    public static final Property city_id = new Property(10, 13, String.class, "city_id");
    public static final Property[] __ALL_PROPERTIES = {id, last_name, country_name, phone, email, birthdate, city_name, first_name, country_id, avatar, city_id};
    public static final Property __ID_PROPERTY = __ALL_PROPERTIES[0];
    public static final Profile_ __INSTANCE = new Profile_();

    @Override // io.objectbox.EntityInfo
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Class<Profile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        // Returns the same literal as __DB_NAME, so changing only one of them would let the two
        // disagree.
        return "Profile";
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<Profile> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<Profile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        // Matches __ENTITY_ID; keep the two in step.
        return 4;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return "Profile";
    }

    static final class ProfileIdGetter implements IdGetter<Profile> {
        ProfileIdGetter() {
        }

        public long getId(Profile object) {
            Long id = object.id;
            // A null id, as on a Profile that has not been stored yet, is reported as 0 instead of
            // failing on unboxing.
            return id != null ? id.longValue() : 0;
        }
    }
}
