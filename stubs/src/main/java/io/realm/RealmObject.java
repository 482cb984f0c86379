// Stand-in for Realm Java (io.realm.RealmObject): base class of the stored model classes.
package io.realm;

/**
 * Empty here, while Realm's RealmObject offers methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
