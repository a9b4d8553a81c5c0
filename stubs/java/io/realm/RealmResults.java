/*
 * Stand-in for Realm's RealmResults (see Realm.java): a live list of one class's stored objects.
 * Each read sees the writes committed since, in the order that sort asked for.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private Comparator<E> order;
    private List<E> objects;
    private int revision = -1;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int location) {
        return objects().get(location);
    }

    @Override
    public int size() {
        return objects().size();
    }

    public void sort(String fieldName, Sort sortOrder) {
        try {
            final Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Comparator<E> ascending = new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    try {
                        // A null field value throws NullPointerException here, and only when the
                        // list is read; Realm sorts nulls.
                        return ((Comparable<Object>) field.get(a)).compareTo(field.get(b));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
            order = sortOrder == Sort.ASCENDING ? ascending : Collections.reverseOrder(ascending);
            revision = -1;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    private List<E> objects() {
        synchronized (realm) {
            if (revision != realm.revision) {
                revision = realm.revision;
                objects = realm.objects(clazz);
                if (order != null) {
                    Collections.sort(objects, order);
                }
            }
            return objects;
        }
    }
}
