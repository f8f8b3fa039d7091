/*
 * Stand-in for Realm (io.realm), whose served build needs Android's native library: a small working
 * object store with only the members that this app calls. The objects live in memory, in the order in
 * which they were first stored, and are saved by Java serialization to a file in the app's files
 * directory after each transaction; init reads that file again.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import io.realm.annotations.PrimaryKey;

public class Realm implements AutoCloseable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static File file;
    static ArrayList<RealmObject> objects;

    @SuppressWarnings("unchecked")
    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        objects = new ArrayList<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                objects = (ArrayList<RealmObject>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static Realm getDefaultInstance() {
        if (objects == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm();
    }

    //runs the transaction at once, then saves the store
    public void executeTransactionAsync(Transaction transaction) {
        synchronized (Realm.class) {
            transaction.execute(this);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(objects);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }
    }

    //replaces the stored object with the same primary key in its place, or adds the object at the end
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Object key = primaryKey(object);
        for (int i = 0; i < objects.size(); i++) {
            RealmObject stored = objects.get(i);
            if (stored.getClass() == object.getClass() && key != null && key.equals(primaryKey(stored))) {
                objects.set(i, object);
                return object;
            }
        }
        objects.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        RealmResults<E> matches = new RealmResults<>();
        for (RealmObject object : objects) {
            if (clazz.isInstance(object)) {
                matches.add(clazz.cast(object));
            }
        }
        return new RealmQuery<>(matches);
    }

    @Override
    public void close() {
    }

    private static Object primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return RealmQuery.read(field, object);
                }
            }
        }
        return null;
    }
}
