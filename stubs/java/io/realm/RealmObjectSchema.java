/*
 * Stand-in for Realm's RealmObjectSchema (see Realm.java): the stored fields of one class.
 */
package io.realm;

public class RealmObjectSchema {
    private final Realm realm;
    private final String className;

    RealmObjectSchema(Realm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    /** Adds the field to the class; the rows stored already get the type's default value. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        realm.addField(className, fieldName, fieldType);
        return this;
    }
}
