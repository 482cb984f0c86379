/*
 * Maps the LocaleElement model onto a Realm table keyed by the string cfbAlias, with one nullable
 * string column cfbText. Column keys are resolved once by the nested info class and used by both
 * accessors. Copying into a realm is done by b: it returns an object already in this realm, reuses
 * cached results, and either overwrites the row matching cfbAlias or creates a row through
 * OsObjectBuilder and wraps it in a proxy bound through the thread-local object context.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import ru.brarovan.cash4brandsandroidapp.model.config.LocaleElement;

/**
 * Proxy class for java class {@link LocaleElement}.
 */
@SuppressWarnings("all")
public class ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy extends LocaleElement
	implements io.realm.internal.j, ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxyInterface {

    /**
     * Gives access to the ProxyState, which is null until b() binds the proxy.
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    // Column keys of the LocaleElement table.
    static final class a extends io.realm.internal.c_2 {
        long f; // cfbAlias
        long g; // cfbText
        /**
         * Obtained from the schema info's a() and handed to each OsObjectBuilder this class
         * creates.
         */
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The 2 passed up equals the two columns resolved below.
            super(2);
            // The name must match LocaleElement as declared in c().
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("LocaleElement");
            this.f = a("cfbAlias", "cfbAlias", objectSchemaInfo);
            this.g = a("cfbText", "cfbText", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies all three keys; both arguments must be this info type, or the casts fail.
         */
        @Override
        protected final void a(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Built once at class load from c().
     */
    private static final OsObjectSchemaInfo c = c();
    private a a;
    private ProxyState<LocaleElement> b;

    ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy() {
        b.h();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void b() {
        // Binding happens only once; later calls leave the realm and row untouched.
        if (this.b != null) {
            return;
        }

        // The static factories set this context immediately before constructing the proxy and
        // clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.a = (a) context.c();
        this.b = new ProxyState<LocaleElement>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$cfbAlias() {
        // Calls b() on the ProxyState's realm before reading the cell by its resolved key.
        b.b().b();
        return (java.lang.String) b.c().getString(a.f);
    }

    /**
     * The key is fixed after creation: the call is ignored when b.e() is true, and otherwise it
     * throws even for an unchanged value.
     */
    public void realmSet$cfbAlias(String value) {
        if (b.e()) {
            return;
        } else {
            b.b().b();
            throw new RealmException("Primary key field 'cfbAlias' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$cfbText() {
        b.b().b();
        return (java.lang.String) b.c().getString(a.g);
    }

    public void realmSet$cfbText(String value) {
        // When b.e() holds, the write is skipped unless b.a() is true and then goes through the
        // table by row index; otherwise the row is set directly.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final io.realm.internal.k row = b.c();
            // A null value becomes a null cell rather than a string.
            if (value == null) {
                row.getTable().a(a.g, row.getIndex(), true);
            } else {
                row.getTable().a(a.g, row.getIndex(), value, true);
            }
        } else {
            b.b().b();
            if (value == null) {
                b.c().setNull(a.g);
            } else {
                b.c().setString(a.g, value);
            }
        }
    }

    // Builds the schema of the LocaleElement class.
    private static OsObjectSchemaInfo c() {
        // Two properties, matching the info class.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("LocaleElement", 2, 0);
        // cfbAlias alone passes true for the two middle flags, consistent with its setter refusing
        // changes.
        builder.a("cfbAlias", RealmFieldType.STRING, true, true, false);
        builder.a("cfbText", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo d() {
        return c;
    }

    public static a a(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    public static final class ClassNameHelper {
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields fixed text, and no getter is called on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as LocaleElement = proxy[{cfbAlias:a},{cfbText:null}].
        StringBuilder stringBuilder = new StringBuilder("LocaleElement = proxy[");
        stringBuilder.append("{cfbAlias:");
        stringBuilder.append(realmGet$cfbAlias() != null ? realmGet$cfbAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfbText:");
        stringBuilder.append(realmGet$cfbText() != null ? realmGet$cfbText() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three values that equals compares, so equal proxies share a hash.
        String realmName = b.b().f();
        String tableName = b.c().getTable().d();
        long rowIndex = b.c().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int; index 7 contributes 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only an exact class match can be equal.
        if (ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy.class != o.getClass()) return false;
        ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy aLocaleElement = (ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy)o;

        String path = b.b().f();
        String otherPath = aLocaleElement.b.b().f();
        // Two nulls match; null against a value does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.c().getTable().d();
        String otherTableName = aLocaleElement.b.c().getTable().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the realm string and table name agree.
        if (b.c().getIndex() != aLocaleElement.b.c().getIndex()) return false;

        return true;
    }

    // Writes the fields of newObject into the existing row of realmObject.
    static LocaleElement a(Realm realm, a columnInfo, LocaleElement realmObject, LocaleElement newObject, Map<o, io.realm.internal.j> cache, Set<e> flags) {
        // Writes both columns, key included, from newObject through builder.b(), and returns the
        // proxy it was given.
        Table table = realm.a(LocaleElement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$cfbAlias());
        builder.a(columnInfo.g, newObject.realmGet$cfbText());
        builder.b();
        return realmObject;
    }

    // Creates a proxy for the given row.
    private static ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy a(BaseRealm realm, io.realm.internal.k row) {
        // The context is valid only while the constructor runs and is cleared right after.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        objectContext.a(realm,
                row,
                realm.g().a(LocaleElement.class),
                false,
                Collections.<String>emptyList());
        ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy obj = new ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy();
        objectContext.a();
        return obj;
    }

    // Creates a new row from the object's fields and returns its proxy.
    public static LocaleElement a(Realm realm, a columnInfo, LocaleElement object, boolean update, Map<o, io.realm.internal.j> cache, Set<e> flags) {
        // A cache hit means this object was already copied in this pass.
        io.realm.internal.j cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocaleElement) cachedRealmObject;
        }

        Table table = realm.a(LocaleElement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        LocaleElement unmanagedObject = object;
        builder.a(columnInfo.f, unmanagedObject.realmGet$cfbAlias());
        builder.a(columnInfo.g, unmanagedObject.realmGet$cfbText());

        // Wraps the row from builder.a() and caches it under the source object.
        ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy realmObject = a(realm, builder.a());
        cache.put(object, realmObject);
        return realmObject;
    }

    // Copies the object into the realm; with update set, a row with the same cfbAlias is overwritten.
    public static LocaleElement b(Realm realm, a columnInfo, LocaleElement object, boolean update, Map<o, io.realm.internal.j> cache, Set<e> flags) {
        // A managed object with a different a_4 throws, one with an equal f() is returned
        // unchanged, and anything else is copied.
        if (object instanceof io.realm.internal.j
            && ((io.realm.internal.j) object).a().b() != null) {
            BaseRealm otherRealm = ((io.realm.internal.j) object).a().b();
            if (otherRealm.a_4 != realm.a_4) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (otherRealm.f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        io.realm.internal.j cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocaleElement) cachedRealmObject;
        }

        ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy realmObject = null;
        // Stays true only if update is set and a row with this key exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(LocaleElement.class);
            long pkColumnKey = columnInfo.f;
            long rowIndex;
            String value = object.realmGet$cfbAlias();
            // Null and non-null keys use different table.a overloads; -1 signals no match.
            if (value == null) {
                rowIndex = table.a(pkColumnKey);
            } else {
                rowIndex = table.a(pkColumnKey, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block clears the context even if constructing or caching throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // A found row is overwritten and its proxy returned; otherwise a new row is inserted.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }
}
