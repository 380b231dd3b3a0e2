/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (the database is not served by any
 * registry): a location in the in-memory database that can be read, written and listened to.
 * Writes apply at once and their tasks are already complete.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    /**
     * Null for the root.
     */
    public String getKey() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(mPath);
        childPath.addAll(FirebaseDatabase.split(path));
        return new DatabaseReference(mDatabase, childPath);
    }

    /**
     * A child with a new unique key; keys made later sort after earlier ones. Nothing is written.
     */
    public DatabaseReference push() {
        return child(mDatabase.generatePushKey());
    }

    /**
     * Replaces the value here; null removes it.
     */
    public Task<Void> setValue(Object value) {
        mDatabase.write(mPath, Collections.singletonMap(Collections.<String>emptyList(), value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * Writes each value at its relative path in one step; other children stay.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(FirebaseDatabase.split(entry.getKey()), entry.getValue());
        }
        mDatabase.write(mPath, values);
        return Tasks.forResult(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        mDatabase.runTransaction(this, handler);
    }
}
