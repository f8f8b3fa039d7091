/*
 * Stand-in for Realm's list field type (io.realm): a plain list, stored with its owner.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
