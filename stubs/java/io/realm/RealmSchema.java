/*
 * Stand-in for Realm's RealmSchema (see Realm.java).
 */
package io.realm;

public class RealmSchema {
    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /**
     * Always builds a schema here, even for an unknown class; Realm returns null.
     */
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(realm, className);
    }
}
