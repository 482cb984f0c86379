/*
 * Exposes the schema cache through the n.c_2.a interface, forwarding availability checks, table
 * native pointers and column info by class name.
 */
package io.realm;

class t implements io.realm.internal.n.c_2.a {
    private final s a;

    public t(s schemaCache) {
        this.a = schemaCache;
    }

    @Override
    public boolean a() {
        return a.a();
    }

    @Override
    public long b(String className) {
        return a.b(className).getNativePtr();
    }

    @Override
    public io.realm.internal.c_2 a(String className) {
        return a.a(className);
    }
}
