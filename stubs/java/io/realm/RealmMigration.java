/*
 * Stand-in for Realm's RealmMigration (see Realm.java): run when a file's schema version is lower
 * than the configuration's.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
