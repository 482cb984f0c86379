/*
 * ObjectBox entity that caches any value under a string key with a time stamp. The value field
 * goes through CachedEntityValueConverter, which uses Java serialization to turn the value into
 * bytes on write and back into an object on read. Stored values, and everything they reference,
 * must therefore be Serializable.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

@Entity
public class CachedEntity {
    /**
     * In ObjectBox a zero id makes put assign a new id, which CachedEntityCursor then writes back
     * here.
     */
    @Id
    private long id;

    private String key;

    private Long time;

    @Convert(converter = CachedEntityValueConverter.class, dbType = byte[].class)
    private Object value;

    public CachedEntity(long id, String key, Long time, Object value) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Long getTime() {
        return time;
    }

    public Object getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public CachedEntity() {}

    /**
     * Any failure in either direction is printed and turned into null rather than thrown. A value
     * that cannot be serialized, or a class that cannot be loaded on read, therefore ends up as
     * null.
     */
    public static class CachedEntityValueConverter implements PropertyConverter<Object, byte[]> {
        @Override
        public Object convertToEntityProperty(byte[] databaseValue) {
            if (databaseValue != null) {
                try {
                    return convertFromBytes(databaseValue);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public byte[] convertToDatabaseValue(Object entityProperty) {
            try {
                return convertToBytes(entityProperty);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        private byte[] convertToBytes(Object object) throws IOException {
            try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); ObjectOutput out = new ObjectOutputStream(bos)) {
                out.writeObject(object);
                return bos.toByteArray();
            }
        }

        /**
         * Reads back exactly one object, the inverse of convertToBytes; a mismatched or truncated
         * array throws, which the caller turns into null.
         */
        private Object convertFromBytes(byte[] bytes) throws IOException, ClassNotFoundException {
            try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes); ObjectInput in = new ObjectInputStream(bis)) {
                return in.readObject();
            }
        }
    }
}
