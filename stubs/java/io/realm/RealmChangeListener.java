/*
 * Stand-in for Realm's RealmChangeListener (see Realm.java): told after each committed transaction.
 */
package io.realm;

public interface RealmChangeListener {
    void onChange();
}
