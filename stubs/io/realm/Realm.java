// Stand-in for the Realm database: a small in-memory store, one per Realm file path, holding the bean objects themselves.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {
    private static Context context;
    private static final Map<String, List<Object>> STORES = new HashMap<>();

    private final List<Object> rows;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(List<Object> rows) { this.rows = rows; }

    /** Init: remembers the context whose files dir holds the stores. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized Realm getInstance(RealmConfiguration config) {
        if (context == null) throw new IllegalStateException("Realm.init(context) must be called first");
        String key = new File(context.getFilesDir(), config.fileName).getAbsolutePath();
        return new Realm(STORES.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()));
    }

    public <T> RealmQuery<T> where(Class<T> cls) { return new RealmQuery<>(this, cls); }

    /** Closes this instance: its queries, results and writes fail from now on; the store stays. */
    public void close() { closed = true; }

    List<Object> rows() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
        return rows;
    }

    public <T> T createObject(Class<T> cls) {
        T t = newInstance(cls);
        // The object is added to the store whenever this is called, whereas Realm throws
        // IllegalStateException when an object is created outside a write transaction;
        // beginTransaction and commitTransaction do nothing here.
        rows().add(t);
        return t;
    }

    /** Runs the transaction; writes go straight into the store. */
    public void executeTransaction(Transaction transaction) { transaction.execute(this); }

    /** Begins a transaction: nothing to do, the store is written at once. */
    public void beginTransaction() { }

    /** Commits a transaction: nothing to do, the store is written at once. */
    public void commitTransaction() { }

    /** Creates one stored object per element of the JSON array read from the stream. */
    public <T> void createAllFromJson(Class<T> cls, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        try {
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) rows().add(fromJson(cls, array.getJSONObject(i)));
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private static <T> T fromJson(Class<T> cls, JSONObject o) throws JSONException, ReflectiveOperationException {
        T t = newInstance(cls);
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            Field f = findField(cls, key);
            if (f == null || Modifier.isStatic(f.getModifiers())) continue;
            Object v = o.get(key), value;
            if (v instanceof JSONArray && List.class.isAssignableFrom(f.getType())) {
                Type g = f.getGenericType();
                Type arg = g instanceof ParameterizedType ? ((ParameterizedType) g).getActualTypeArguments()[0] : Object.class;
                Class<?> elem = arg instanceof Class ? (Class<?>) arg : Object.class;
                List<Object> list = new ArrayList<>();
                JSONArray a = (JSONArray) v;
                for (int i = 0; i < a.length(); i++) list.add(convert(a.get(i), elem));
                value = list;
            } else {
                value = convert(v, f.getType());
            }
            // A JSON null for a primitive field leaves that field at its default here, whereas
            // Realm throws IllegalArgumentException for a null on a field that cannot be null.
            if (value != null || !f.getType().isPrimitive()) f.set(t, value);
        }
        return t;
    }

    private static Object convert(Object v, Class<?> t) throws JSONException, ReflectiveOperationException {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof JSONObject) return t == Object.class ? v : fromJson(t, (JSONObject) v);
        if (t == String.class) return String.valueOf(v);
        if (t == boolean.class || t == Boolean.class)
            return v instanceof Boolean ? v : Boolean.valueOf(String.valueOf(v));
        boolean num = t.isPrimitive() || Number.class.isAssignableFrom(t);
        if (!num) return t.isInstance(v) ? v : null;
        Number n = v instanceof Number ? (Number) v : new BigDecimal(String.valueOf(v).trim());
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (t == short.class || t == Short.class) return n.shortValue();
        if (t == byte.class || t == Byte.class) return n.byteValue();
        return t.isInstance(n) ? n : null;
    }

    static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }
}
