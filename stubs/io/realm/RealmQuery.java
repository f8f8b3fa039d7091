/*
 * Stand-in for Realm's query (io.realm): filters the objects that Realm.where found, by field value.
 */
package io.realm;

import java.lang.reflect.Field;

public class RealmQuery<E extends RealmObject> {
    private final RealmResults<E> matches;

    RealmQuery(RealmResults<E> matches) {
        this.matches = matches;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        RealmResults<E> kept = new RealmResults<>();
        for (E object : matches) {
            if (value == null ? read(fieldName, object) == null : value.equals(read(fieldName, object))) {
                kept.add(object);
            }
        }
        return new RealmQuery<>(kept);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Returns a fixed list made when where ran, unlike Realm, whose results update live as the
     * store changes.
     */
    public RealmResults<E> findAll() {
        return matches;
    }

    private static Object read(String fieldName, Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return read(c.getDeclaredField(fieldName), object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
