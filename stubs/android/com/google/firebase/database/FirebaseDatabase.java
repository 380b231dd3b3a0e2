/*
 * Stand-in for Firebase Realtime Database: no registry serves it, and the real one syncs with
 * Google's servers. This one keeps the whole tree in memory for the life of the process and
 * plays the server's part: writes apply at once (ServerValue.TIMESTAMP becomes this clock),
 * ".info/connected" is true, and listeners hear values and child changes on the main thread,
 * as the real client delivers them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Keeps one process-wide tree in memory where writes apply at once and listeners are told by
 * diffing each registered query's value before and after a write, with callbacks posted to the
 * main thread. Unlike the real FirebaseDatabase.getInstance(), this one needs no initialized
 * FirebaseApp.
 */
public class FirebaseDatabase {

    private static final Gson GSON = new Gson();

    /**
     * Push keys are written in these characters, which sort in ASCII order.
     */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase sInstance;

    /**
     * Stored values are TreeMap (never empty), String, Boolean, Long or Double.
     */
    private Object mRoot;
    private final Object mInfo = normalize(Collections.singletonMap("connected", true));
    private final List<Registration> mRegistrations = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mLastPushTime;
    private long mPushCounter;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    synchronized void addListener(Query query, Object listener, boolean once) {
        final Registration registration = new Registration(query, listener);
        final Object value = read(query.mPath);
        if (listener instanceof ChildEventListener) {
            diffChildren(registration, null, value);
        } else {
            post(registration, () -> ((ValueEventListener) listener).onDataChange(registration.snapshot(value)));
        }
        if (!once) {
            mRegistrations.add(registration);
        }
    }

    synchronized void removeListener(List<String> path, Object listener) {
        for (int index = mRegistrations.size() - 1; index >= 0; index--) {
            Registration registration = mRegistrations.get(index);
            if (registration.mListener == listener && registration.mQuery.mPath.equals(path)) {
                registration.mActive = false;
                mRegistrations.remove(index);
            }
        }
    }

    /**
     * Sets each value at base + its relative path, then tells every listener whose value changed.
     */
    synchronized void write(List<String> base, Map<List<String>, Object> values) {
        Map<Registration, Object> before = new IdentityHashMap<>();
        for (Registration registration : mRegistrations) {
            before.put(registration, read(registration.mQuery.mPath));
        }
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            List<String> path = new ArrayList<>(base);
            path.addAll(entry.getKey());
            if (!path.isEmpty() && ".info".equals(path.get(0))) {
                throw new IllegalArgumentException("Cannot write to .info");
            }
            mRoot = put(mRoot, path, 0, normalize(entry.getValue()));
        }
        for (Registration registration : new ArrayList<>(mRegistrations)) {
            Object oldValue = before.get(registration);
            Object newValue = read(registration.mQuery.mPath);
            if (Objects.equals(oldValue, newValue)) {
                continue;
            }
            if (registration.mListener instanceof ChildEventListener) {
                diffChildren(registration, oldValue, newValue);
            } else {
                post(registration, () -> ((ValueEventListener) registration.mListener).onDataChange(registration.snapshot(newValue)));
            }
        }
    }

    /**
     * Runs the handler once on the current value and commits a successful result before any other
     * write; onComplete follows on the main thread.
     */
    void runTransaction(DatabaseReference reference, final Transaction.Handler handler) {
        final boolean committed;
        final Object value;
        synchronized (this) {
            Transaction.Result result = handler.doTransaction(new MutableData(read(reference.mPath)));
            committed = result.mSuccess;
            if (committed) {
                write(reference.mPath, Collections.singletonMap(Collections.<String>emptyList(), result.mData.mValue));
            }
            value = read(reference.mPath);
        }
        mMainHandler.post(() -> handler.onComplete(null, committed, new DataSnapshot(reference.getKey(), value, null)));
    }

    /**
     * Eight characters of the time, then twelve of a counter that orders keys made in the same
     * millisecond.
     */
    synchronized String generatePushKey() {
        long now = System.currentTimeMillis();
        // The real client fills the last twelve characters with random ones and increments them
        // within a millisecond. Here they come from a counter reset to 0, so two processes started
        // in the same millisecond make the same key.
        mPushCounter = now == mLastPushTime ? mPushCounter + 1 : 0;
        mLastPushTime = now;
        char[] key = new char[20];
        long time = now;
        for (int index = 7; index >= 0; index--) {
            key[index] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        long count = mPushCounter;
        for (int index = 19; index >= 8; index--) {
            key[index] = PUSH_CHARS.charAt((int) (count % 64));
            count /= 64;
        }
        return new String(key);
    }

    /**
     * A deep copy of the stored value at path, or null.
     */
    private Object read(List<String> path) {
        boolean info = !path.isEmpty() && ".info".equals(path.get(0));
        Object node = info ? mInfo : mRoot;
        for (int index = info ? 1 : 0; index < path.size(); index++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(index)) : null;
        }
        return copy(node);
    }

    /**
     * Returns node with value set at path[index..]; maps left empty are dropped.
     */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Posts the child events that turn oldValue's children into newValue's, in the query's order.
     */
    private void diffChildren(final Registration registration, Object oldValue, Object newValue) {
        final ChildEventListener listener = (ChildEventListener) registration.mListener;
        final String orderBy = registration.mQuery.mOrderByChild;
        Map<?, ?> oldChildren = oldValue instanceof Map ? (Map<?, ?>) oldValue : Collections.emptyMap();
        Map<?, ?> newChildren = newValue instanceof Map ? (Map<?, ?>) newValue : Collections.emptyMap();
        List<String> oldOrder = orderedKeys(oldChildren, orderBy);
        List<String> newOrder = orderedKeys(newChildren, orderBy);
        for (String key : oldOrder) {
            if (!newChildren.containsKey(key)) {
                final DataSnapshot snapshot = new DataSnapshot(key, oldChildren.get(key), null);
                post(registration, () -> listener.onChildRemoved(snapshot));
            }
        }
        for (int index = 0; index < newOrder.size(); index++) {
            String key = newOrder.get(index);
            final String previous = index > 0 ? newOrder.get(index - 1) : null;
            final DataSnapshot snapshot = new DataSnapshot(key, newChildren.get(key), null);
            if (!oldChildren.containsKey(key)) {
                post(registration, () -> listener.onChildAdded(snapshot, previous));
            } else if (!oldChildren.get(key).equals(newChildren.get(key))) {
                post(registration, () -> listener.onChildChanged(snapshot, previous));
                int oldIndex = oldOrder.indexOf(key);
                if (!Objects.equals(oldIndex > 0 ? oldOrder.get(oldIndex - 1) : null, previous)) {
                    post(registration, () -> listener.onChildMoved(snapshot, previous));
                }
            }
        }
    }

    /**
     * Runs action on the main thread unless the listener was detached by then.
     */
    private void post(final Registration registration, final Runnable action) {
        mMainHandler.post(() -> {
            if (registration.mActive) {
                action.run();
            }
        });
    }

    /**
     * Any segment characters are accepted, while the real client throws DatabaseException for
     * paths holding ".", "#", "$", "[" or "]".
     */
    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /**
     * The keys ordered by the value of their orderByChild child when given (absent first, then
     * false, true, numbers, strings, objects), then by key.
     */
    static List<String> orderedKeys(final Map<?, ?> children, final String orderByChild) {
        List<String> keys = new ArrayList<>();
        for (Object key : children.keySet()) {
            keys.add((String) key);
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                if (orderByChild != null) {
                    int result = compareValues(childValue(children.get(first), orderByChild), childValue(children.get(second), orderByChild));
                    if (result != 0) {
                        return result;
                    }
                }
                // Ties and unordered queries compare keys as plain strings, so "10" sorts before
                // "2". The real client puts keys that parse as 32-bit integers first, in numeric
                // order.
                return first.compareTo(second);
            }
        });
        return keys;
    }

    private static Object childValue(Object value, String path) {
        for (String segment : split(path)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
        }
        return value;
    }

    private static int compareValues(Object first, Object second) {
        int result = rank(first) - rank(second);
        if (result != 0) {
            return result;
        }
        if (first instanceof Boolean) {
            return ((Boolean) first).compareTo((Boolean) second);
        } else if (first instanceof Number) {
            return Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
        } else if (first instanceof String) {
            return ((String) first).compareTo((String) second);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof String) {
            return 3;
        }
        return 4;
    }

    /**
     * Turns a value given to a write into its stored form: objects become maps of their fields,
     * lists become maps keyed "0", "1", ..., whole numbers become Long, TIMESTAMP becomes the
     * current time, and nulls and empty maps are dropped.
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        } else if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                return ((Number) value).longValue();
            }
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        } else if (value instanceof Map) {
            if (ServerValue.TIMESTAMP.equals(value)) {
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        } else if (value instanceof Collection) {
            Map<String, Object> map = new HashMap<>();
            int index = 0;
            for (Object item : (Collection<?>) value) {
                map.put(String.valueOf(index++), item);
            }
            return normalize(map);
        }
        // Gson maps the object's fields, private ones included, and ignores getters. The real
        // client's mapper reads public fields and bean getters instead.
        return normalize(fromJson(GSON.toJsonTree(value)));
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        } else if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(fromJson(item));
            }
            return list;
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isNumber()) {
                return new BigDecimal(primitive.getAsString());
            }
            return primitive.getAsString();
        }
        return null;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    /**
     * A fresh copy of a stored value as the real client hands it out: maps as HashMap, maps keyed
     * exactly "0".."n-1" as ArrayList.
     */
    static Object toPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> stored = (Map<?, ?>) value;
        boolean isList = true;
        for (int index = 0; index < stored.size() && isList; index++) {
            isList = stored.containsKey(String.valueOf(index));
        }
        // Only maps keyed exactly "0".."n-1" become lists here. The real client also returns a
        // list, with null gaps, when all keys are integers and more than half the slots up to the
        // largest are filled.
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (int index = 0; index < stored.size(); index++) {
                list.add(toPlain(stored.get(String.valueOf(index))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : stored.entrySet()) {
            map.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    static <T> T convert(Object value, Class<T> valueType) {
        Object plain = toPlain(value);
        if (plain == null || valueType.isInstance(plain)) {
            return valueType.cast(plain);
        }
        // The conversion goes through Gson. The real client uses its own mapper, which needs a
        // no-argument constructor and fills setters or public fields.
        return GSON.fromJson(GSON.toJsonTree(plain), valueType);
    }

    /**
     * One listener attached to one query; inactive once detached.
     */
    private static class Registration {

        final Query mQuery;
        final Object mListener;
        volatile boolean mActive = true;

        Registration(Query query, Object listener) {
            mQuery = query;
            mListener = listener;
        }

        DataSnapshot snapshot(Object value) {
            List<String> path = mQuery.mPath;
            return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value, mQuery.mOrderByChild);
        }
    }
}
