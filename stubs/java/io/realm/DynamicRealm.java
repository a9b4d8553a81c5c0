/*
 * Stand-in for Realm's DynamicRealm (see Realm.java): the file as a migration sees it, by class
 * names rather than model classes.
 */
package io.realm;

public class DynamicRealm {
    private final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(realm);
    }
}
