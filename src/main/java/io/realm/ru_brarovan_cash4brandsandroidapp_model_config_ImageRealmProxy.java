/*
 * Maps the Image model onto a Realm table that has a string primary key imageAlias, three nullable
 * string columns and a nullable boolean. The nested column-info class resolves each field name to
 * a column key once per schema, and the getters and setters read or write the bound row through
 * those keys. Copying into a realm goes through b. It returns objects already in this realm,
 * checks the cache, and then either overwrites the row found by imageAlias or builds a new row
 * with OsObjectBuilder and wraps it in a new proxy. Every accessor relies on the ProxyState field,
 * which b() fills from the thread-local object context.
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

import ru.brarovan.cash4brandsandroidapp.model.config.Image;

/**
 * Proxy class for java class {@link Image}.
 */
@SuppressWarnings("all")
public class ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy extends Image
	implements io.realm.internal.j, ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxyInterface {

    /**
     * Returns the ProxyState field; it stays null until b() has bound this proxy.
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    // Column keys of the Image table.
    static final class a extends io.realm.internal.c_2 {
        long f; // imageAlias
        long g; // small
        long h; // standard
        long i; // big
        long j; // preload
        /**
         * Taken from the object schema info's a() and passed as the second argument to every
         * OsObjectBuilder this class creates.
         */
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The 5 passed up equals the number of columns resolved below, so it has to change
            // whenever a column is added or removed.
            super(5);
            // The lookup uses the class name Image, which must match the name given to the schema
            // builder in c().
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Image");
            this.f = a("imageAlias", "imageAlias", objectSchemaInfo);
            this.g = a("small", "small", objectSchemaInfo);
            this.h = a("standard", "standard", objectSchemaInfo);
            this.i = a("big", "big", objectSchemaInfo);
            this.j = a("preload", "preload", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies every column key from src to dst. Both arguments must be this info type, or the
         * casts throw ClassCastException. A column added to the constructor must also be copied
         * here.
         */
        @Override
        protected final void a(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            final a srcInfo = (a) src;
            final a dstInfo = (a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Built once when the class loads, so c() runs before any proxy exists and must not depend on
     * instance state.
     */
    private static final OsObjectSchemaInfo c = c();
    private a a;
    private ProxyState<Image> b;

    ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy() {
        b.h();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void b() {
        // Returns at once if the proxy is already bound, so repeated calls keep the first realm
        // and row.
        if (this.b != null) {
            return;
        }

        // Reads the thread-local context that the static factories set just before constructing a
        // proxy and clear right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.a = (a) context.c();
        this.b = new ProxyState<Image>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$imageAlias() {
        // Each getter first calls b() on the realm held by the ProxyState, then reads the cell
        // through the column key resolved in the info class.
        b.b().b();
        return (java.lang.String) b.c().getString(a.f);
    }

    /**
     * The primary key cannot be reassigned. When b.e() is true the call does nothing; otherwise it
     * always throws after the realm call, even if the new value equals the old one.
     */
    public void realmSet$imageAlias(String value) {
        if (b.e()) {
            return;
        } else {
            b.b().b();
            throw new RealmException("Primary key field 'imageAlias' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$small() {
        b.b().b();
        return (java.lang.String) b.c().getString(a.g);
    }

    public void realmSet$small(String value) {
        // There are two write paths. When b.e() holds, the value goes through the table with the
        // row index and a trailing true, and is dropped unless b.a() is also true. Otherwise the
        // row is written directly after the realm call.
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final io.realm.internal.k row = b.c();
            // A null value is stored as a null cell through the three-argument table call rather
            // than as a string.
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

    @SuppressWarnings("cast")
    public String realmGet$standard() {
        b.b().b();
        return (java.lang.String) b.c().getString(a.h);
    }

    /**
     * Follows the same two write paths as realmSet$small, on the standard column key h.
     */
    public void realmSet$standard(String value) {
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final io.realm.internal.k row = b.c();
            if (value == null) {
                row.getTable().a(a.h, row.getIndex(), true);
            } else {
                row.getTable().a(a.h, row.getIndex(), value, true);
            }
        } else {
            b.b().b();
            if (value == null) {
                b.c().setNull(a.h);
            } else {
                b.c().setString(a.h, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$big() {
        b.b().b();
        return (java.lang.String) b.c().getString(a.i);
    }

    /**
     * Follows the same two write paths as realmSet$small, on the big column key i.
     */
    public void realmSet$big(String value) {
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final io.realm.internal.k row = b.c();
            if (value == null) {
                row.getTable().a(a.i, row.getIndex(), true);
            } else {
                row.getTable().a(a.i, row.getIndex(), value, true);
            }
        } else {
            b.b().b();
            if (value == null) {
                b.c().setNull(a.i);
            } else {
                b.c().setString(a.i, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$preload() {
        b.b().b();
        // The null check comes first because the return type is a nullable Boolean, while
        // getBoolean's result is boxed by the cast below; without the check a null cell could not
        // be told apart from a stored value.
        if (b.c().isNull(a.j)) return null;
        return (java.lang.Boolean) b.c().getBoolean(a.j);
    }

    public void realmSet$preload(Boolean value) {
        if (b.e()) {
            if (!b.a()) {
                return;
            }
            final io.realm.internal.k row = b.c();
            if (value == null) {
                row.getTable().a(a.j, row.getIndex(), true);
            } else {
                // value is unboxed for this call, which is why null takes its own branch above.
                row.getTable().a(a.j, row.getIndex(), value, true);
            }
        } else {
            b.b().b();
            if (value == null) {
                b.c().setNull(a.j);
            } else {
                b.c().setBoolean(a.j, value);
            }
        }
    }

    // Builds the schema of the Image class.
    private static OsObjectSchemaInfo c() {
        // Declares five properties, matching the five columns the info class resolves.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Image", 5, 0);
        // Only imageAlias passes true for the two middle flags, and it is the field whose setter
        // refuses changes; the other four properties pass false three times.
        builder.a("imageAlias", RealmFieldType.STRING, true, true, false);
        builder.a("small", RealmFieldType.STRING, false, false, false);
        builder.a("standard", RealmFieldType.STRING, false, false, false);
        builder.a("big", RealmFieldType.STRING, false, false, false);
        builder.a("preload", RealmFieldType.BOOLEAN, false, false, false);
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
        // Checked first so that no getter runs on an object RealmObject.isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as Image =
        // proxy[{imageAlias:a},{small:null},{standard:s},{big:b},{preload:true}], printing each
        // null field as null.
        StringBuilder stringBuilder = new StringBuilder("Image = proxy[");
        stringBuilder.append("{imageAlias:");
        stringBuilder.append(realmGet$imageAlias() != null ? realmGet$imageAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{small:");
        stringBuilder.append(realmGet$small() != null ? realmGet$small() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{standard:");
        stringBuilder.append(realmGet$standard() != null ? realmGet$standard() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{big:");
        stringBuilder.append(realmGet$big() != null ? realmGet$big() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preload:");
        stringBuilder.append(realmGet$preload() != null ? realmGet$preload() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes only the realm's f() string, the table name from d() and the row index, the same
        // three values equals compares. Field values are left out, so equal proxies always hash
        // alike.
        String realmName = b.b().f();
        String tableName = b.c().getTable().d();
        long rowIndex = b.c().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int; for index 5 the high half is zero and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a plain Image or any other subclass never equals a
        // proxy.
        if (ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy.class != o.getClass()) return false;
        ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy aImage = (ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy)o;

        String path = b.b().f();
        String otherPath = aImage.b.b().f();
        // A null-safe comparison: two null values count as equal, and null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.c().getTable().d();
        String otherTableName = aImage.b.c().getTable().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.c().getIndex() != aImage.b.c().getIndex()) return false;

        return true;
    }

    // Writes the fields of newObject into the existing row of realmObject.
    static Image a(Realm realm, a columnInfo, Image realmObject, Image newObject, Map<o, io.realm.internal.j> cache, Set<e> flags) {
        // Collects every column from newObject, imageAlias included, and calls builder.b(). The
        // realmObject passed in is returned unchanged, so callers get the proxy already bound in
        // b.
        Table table = realm.a(Image.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$imageAlias());
        builder.a(columnInfo.g, newObject.realmGet$small());
        builder.a(columnInfo.h, newObject.realmGet$standard());
        builder.a(columnInfo.i, newObject.realmGet$big());
        builder.a(columnInfo.j, newObject.realmGet$preload());
        builder.b();
        return realmObject;
    }

    // Creates a proxy for the given row.
    private static ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy a(BaseRealm realm, io.realm.internal.k row) {
        // Sets the thread-local context so the constructor's binding sees this row and the column
        // info from realm.g(), then clears it with objectContext.a().
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        objectContext.a(realm,
                row,
                realm.g().a(Image.class),
                false,
                Collections.<String>emptyList());
        ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy obj = new ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy();
        objectContext.a();
        return obj;
    }

    // Creates a new row from the object's fields and returns its proxy.
    public static Image a(Realm realm, a columnInfo, Image object, boolean update, Map<o, io.realm.internal.j> cache, Set<e> flags) {
        // Reuses the proxy already made for this object in the same copy, so an object reached
        // twice yields one row.
        io.realm.internal.j cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Image) cachedRealmObject;
        }

        Table table = realm.a(Image.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        Image unmanagedObject = object;
        builder.a(columnInfo.f, unmanagedObject.realmGet$imageAlias());
        builder.a(columnInfo.g, unmanagedObject.realmGet$small());
        builder.a(columnInfo.h, unmanagedObject.realmGet$standard());
        builder.a(columnInfo.i, unmanagedObject.realmGet$big());
        builder.a(columnInfo.j, unmanagedObject.realmGet$preload());

        // builder.a() yields the new row, which is wrapped in a proxy and cached under the source
        // object before it is returned.
        ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy realmObject = a(realm, builder.a());
        cache.put(object, realmObject);
        return realmObject;
    }

    // Copies the object into the realm; with update set, a row with the same imageAlias is overwritten.
    public static Image b(Realm realm, a columnInfo, Image object, boolean update, Map<o, io.realm.internal.j> cache, Set<e> flags) {
        // For an object already managed by a realm: a different a_4 throws, an equal f() returns
        // the object unchanged, and any other case falls through and is copied.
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
            return (Image) cachedRealmObject;
        }

        ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy realmObject = null;
        // canUpdate starts as update and drops to false when no row holds the key, so the copy
        // inserts instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(Image.class);
            long pkColumnKey = columnInfo.f;
            long rowIndex;
            String value = object.realmGet$imageAlias();
            // A null imageAlias uses the one-argument table.a and a non-null one the two-argument
            // form; either returns -1 when no row matches.
            if (value == null) {
                rowIndex = table.a(pkColumnKey);
            } else {
                rowIndex = table.a(pkColumnKey, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only around the constructor and cleared in finally, so an
                    // exception cannot leave it set for the next proxy.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Example: with update true and a row already holding imageAlias x, that row is
        // overwritten with the object's fields. With no matching row, or update false, a new row
        // is created.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }
}
