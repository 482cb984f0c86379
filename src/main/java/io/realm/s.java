/*
 * Caches, per realm, the tables and column caches looked up by model class or class name, filling
 * each map on its first miss. Column info comes from the optional schema info f, and methods that
 * need it call c() first, which throws when f is null. Class lookups resolve the class through
 * Util.a and may store the entry under both the given and the resolved class. b() resets f and
 * empties all the maps.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Schema cache of a {@link BaseRealm} instance.
 * <p>
 * Caches:
 * <li>table name -> {@link Table}</li>
 * <li>class -> {@link Table}</li>
 * <li>class -> {@link q}</li>
 * <li>class name -> {@link q}</li>
 */
public abstract class s {
    private final Map<String, Table> a;
    private final Map<Class<? extends o>, Table> b;
    private final Map<Class<? extends o>, q> c;
    private final Map<String, q> d;

    final BaseRealm e;

    // May be null, in which case no column info is available.
    @Nullable
    private final io.realm.internal.b_2 f;

    s(BaseRealm realm, @Nullable io.realm.internal.b_2 schemaInfo) {
        a = new HashMap<>();
        b = new HashMap<>();
        c = new HashMap<>();
        d = new HashMap<>();

        this.e = realm;
        this.f = schemaInfo;
    }

    private boolean a(Class<? extends o> key1, Class<? extends o> key2) {
        return key1.equals(key2);
    }

    // Returns the table for the given class name.
    Table b(String className) {
        // Table.c turns the class name into the key used both for the cache and for getTable.
        String tableName = Table.c(className);
        Table table = a.get(tableName);
        if (table != null) {
            return table;
        }

        table = e.h().getTable(tableName);
        a.put(tableName, table);

        return table;
    }

    // Returns the table for the given model class.
    Table c(Class<? extends o> clazz) {
        Table table = b.get(clazz);
        if (table != null) {
            return table;
        }

        Class<? extends o> realmClazz = Util.a(clazz);

        if (a(realmClazz, clazz)) {
            table = b.get(realmClazz);
        }
        if (table == null) {
            // On a miss the name comes from e.e().k().a on the resolved class, and the result is
            // cached under that class.
            String className = Table.c(e.e().k().a(realmClazz));
            table = e.h().getTable(className);
            b.put(realmClazz, table);
        }

        if (a(realmClazz, clazz)) {
            b.put(clazz, table);
        }

        return table;
    }

    final boolean a() {
        return f != null;
    }

    final io.realm.internal.c_2 a(Class<? extends o> clazz) {
        c();
        return f.a(clazz);
    }

    protected final io.realm.internal.c_2 a(String className) {
        c();
        return f.a(className);
    }

    // Returns the column cache for the given model class.
    q b(Class<? extends o> clazz) {
        q columnCache = c.get(clazz);
        if (columnCache != null) {
            return columnCache;
        }

        Class<? extends o> realmClazz = io.realm.internal.Util.a(clazz);
        if (a(realmClazz, clazz)) {
            columnCache = c.get(realmClazz);
        }

        if (columnCache == null) {
            Table table = c(clazz);
            // a(realmClazz) throws IllegalStateException when no schema info was supplied, so the
            // column cache is never built without it.
            columnCache = new c_2(e, this, table, a(realmClazz));
            c.put(realmClazz, columnCache);
        }

        if (a(realmClazz, clazz)) {
            c.put(clazz, columnCache);
        }
        return columnCache;
    }

    private void c() {
        if (!a()) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    /**
     * Calls a() on f when present, then empties all four maps so later lookups fetch again.
     */
    void b() {
        if (f != null) {
            f.a();
        }
        a.clear();
        b.clear();
        c.clear();
        d.clear();
    }
}
