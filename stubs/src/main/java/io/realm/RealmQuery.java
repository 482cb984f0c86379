// Stand-in for Realm Java (io.realm.RealmQuery): equality conditions over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    /** The first stored object, in stored order, that meets every condition; null when there is none. */
    public E findFirst() {
        for (Map<String, Object> object : realm.objects(clazz)) {
            if (matches(object)) {
                return Realm.materialize(clazz, object);
            }
        }
        return null;
    }

    /**
     * Only the field name is checked here, while Realm also rejects a value whose type does not
     * match the field. Realm accepts dotted paths through linked objects, which throw here.
     */
    private RealmQuery<E> condition(String fieldName, Object value) {
        boolean known = false;
        for (Field field : Realm.persistedFields(clazz)) {
            known |= field.getName().equals(fieldName);
        }
        if (!known) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    private boolean matches(Map<String, Object> object) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object stored = object.get(fieldNames.get(i));
            Object wanted = values.get(i);
            if (stored instanceof Number && wanted instanceof Number) {
                if (((Number) stored).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (stored == null ? wanted != null : !stored.equals(wanted)) {
                return false;
            }
        }
        return true;
    }
}
