/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (the database is not served by any
 * registry): an unchanging copy of the value at one location.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String mKey;
    private final Object mValue;
    private final String mOrderByChild;

    DataSnapshot(String key, Object value, String orderByChild) {
        mKey = key;
        mValue = value;
        mOrderByChild = orderByChild;
    }

    public String getKey() {
        return mKey;
    }

    public boolean exists() {
        return mValue != null;
    }

    /**
     * The snapshot of a child location; path may name several levels, e.g. "a/b".
     */
    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.split(path);
        Object value = mValue;
        for (String segment : segments) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
        }
        return new DataSnapshot(segments.isEmpty() ? mKey : segments.get(segments.size() - 1), value, null);
    }

    public Object getValue() {
        return FirebaseDatabase.toPlain(mValue);
    }

    /**
     * The value converted to valueType, field by field for a class of plain fields.
     */
    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(mValue, valueType);
    }

    public long getChildrenCount() {
        return mValue instanceof Map ? ((Map<?, ?>) mValue).size() : 0;
    }

    /**
     * The children in the order of the query that made this snapshot (by key when none).
     */
    public Iterable<DataSnapshot> getChildren() {
        if (!(mValue instanceof Map)) {
            return Collections.emptyList();
        }
        Map<?, ?> children = (Map<?, ?>) mValue;
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (String key : FirebaseDatabase.orderedKeys(children, mOrderByChild)) {
            snapshots.add(new DataSnapshot(key, children.get(key), null));
        }
        return snapshots;
    }
}
