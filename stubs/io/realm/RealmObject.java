/*
 * Stand-in for Realm's base class of stored objects (io.realm). Serializable, so that the store can
 * save its objects to a file.
 */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    public void deleteFromRealm() {
        Realm.objects.remove(this);
    }
}
