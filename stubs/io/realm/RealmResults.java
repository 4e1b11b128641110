// Stand-in for the database library's results: a live list that re-runs its query on every read.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class RealmResults<T> extends AbstractList<T> {
    private final RealmQuery<T> query;

    RealmResults(RealmQuery<T> query) { this.query = query; }

    @Override
    public T get(int index) { return query.run().get(index); }

    @Override
    public int size() { return query.run().size(); }

    /** Deletes every object these results now hold from the store. */
    public void deleteAllFromRealm() {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(query.run());
        query.realm.rows().removeIf(gone::contains);
    }
}
