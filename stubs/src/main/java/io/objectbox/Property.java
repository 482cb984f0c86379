// Stand-in for ObjectBox 1.x (io.objectbox.Property): one stored property of an entity, as the generated Foo_ classes declare it.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

public class Property {
    /** Position in the entity's property list. */
    public final int ordinal;
    /** Property id in the model; the generated cursors tag each collected value with it. */
    public final int id;
    public final Class<?> type;
    /** Name of the entity's field. */
    public final String name;
    public final boolean isId;
    public final String dbName;
    /** Set when the field is stored through a converter; the field then holds customType. */
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (id: " + id + ")";
    }
}
