// Stand-in for the database library's query: equal-to conditions (ANDed, with or()) and one sort field, read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<T> {
    final Realm realm;
    private final Class<T> cls;
    private final List<List<Object[]>> groups = new ArrayList<>();
    private String sortField;
    private Sort order;

    RealmQuery(Realm realm, Class<T> cls) {
        this.realm = realm;
        this.cls = cls;
        groups.add(new ArrayList<>());
    }

    /** Equal-to condition on a field. */
    public RealmQuery<T> equalTo(String field, Object value) {
        // An unknown field name is caught only when run reads a row of this class, unlike Realm,
        // which throws IllegalArgumentException when the condition is added.
        groups.get(groups.size() - 1).add(new Object[]{field, value});
        return this;
    }

    /** Or: the conditions before it or the conditions after it. */
    public RealmQuery<T> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /** Sorts on a field. */
    public RealmQuery<T> sort(String field, Sort order) {
        sortField = field;
        this.order = order;
        return this;
    }

    /** All matches, as a live list. */
    public RealmResults<T> findAll() {
        RealmQuery<T> copy = new RealmQuery<>(realm, cls);
        copy.groups.clear();
        for (List<Object[]> g : groups) copy.groups.add(new ArrayList<>(g));
        copy.sortField = sortField;
        copy.order = order;
        return new RealmResults<>(copy);
    }

    /** First match (after sorting), or null. */
    public T findFirst() {
        List<T> list = run();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * No thread or closed-instance check is made, unlike Realm, which throws IllegalStateException
     * on a wrong thread or a closed Realm.
     */
    List<T> run() {
        List<T> out = new ArrayList<>();
        for (Object o : realm.rows()) {
            if (o.getClass() != cls) continue;
            for (List<Object[]> g : groups) {
                boolean all = true;
                for (Object[] c : g) all &= same(read(o, (String) c[0]), c[1]);
                if (all) {
                    out.add(cls.cast(o));
                    break;
                }
            }
        }
        if (sortField != null) {
            out.sort((x, y) -> {
                int r = compare(read(x, sortField), read(y, sortField));
                return order == Sort.DESCENDING ? -r : r;
            });
        }
        return out;
    }

    private static Object read(Object o, String name) {
        Field f = Realm.findField(o.getClass(), name);
        if (f == null) throw new IllegalArgumentException("no field " + name + " in " + o.getClass().getName());
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean integral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (integral(a) && integral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable) a).compareTo(b);
    }
}
