// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide document tree: document path ("Users/u1", "PrivateChat/u1/messages/m1") to its
 * fields, so a document's sub-collections are simply other paths and survive writes to it.
 * Every access holds the lock on this object. Snapshot listeners are told on the main looper.
 */
final class Store {
    static final Store INSTANCE = new Store();

    private final Map<String, Map<String, Object>> docs = new HashMap<>();
    private final List<DocListener> docListeners = new ArrayList<>();
    private final List<QueryListener> queryListeners = new ArrayList<>();

    private Store() {
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(path, docs.get(path));
    }

    /** set, or set with merge (keeps the keys the map does not name). */
    synchronized void set(String path, Map<String, Object> values, boolean merge) {
        Map<String, Object> old = docs.get(path);
        Map<String, Object> doc = merge && old != null ? new HashMap<>(old) : new HashMap<>();
        apply(doc, values);
        docs.put(path, doc);
        changed(path);
    }

    /** Returns false (and writes nothing) when the document does not exist. */
    synchronized boolean update(String path, Map<String, Object> values) {
        Map<String, Object> old = docs.get(path);
        if (old == null) {
            return false;
        }
        Map<String, Object> doc = new HashMap<>(old);
        // Keys with dots are stored as literal top-level names here, whereas Firestore's update
        // reads "a.b" as a path into the nested map a.
        apply(doc, values);
        docs.put(path, doc);
        changed(path);
        return true;
    }

    private static void apply(Map<String, Object> doc, Map<String, Object> values) {
        Date now = new Date();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // In a plain set (no merge) the key is simply dropped, unlike Firestore, which rejects
            // FieldValue.delete() outside update and set with merge.
            if (value == FieldValue.DELETE) {
                doc.remove(entry.getKey());
            } else if (value == FieldValue.SERVER_TIMESTAMP) {
                // The time is stored at once, unlike Firestore, whose local snapshots show a
                // pending server timestamp as null until the server confirms the write.
                doc.put(entry.getKey(), new Date(now.getTime()));
            } else {
                // Markers inside a nested map are stored as the marker object itself, unlike
                // Firestore, which resolves serverTimestamp and delete inside nested maps too.
                doc.put(entry.getKey(), copyValue(value));
            }
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        DocListener entry = new DocListener(path, listener);
        docListeners.add(entry);
        entry.deliver(snapshot(path));
        return entry;
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        QueryListener entry = new QueryListener(query, listener);
        queryListeners.add(entry);
        entry.refresh();
        return entry;
    }

    synchronized void clear() {
        docs.clear();
        for (DocListener entry : docListeners) {
            entry.active = false;
        }
        for (QueryListener entry : queryListeners) {
            entry.active = false;
        }
        docListeners.clear();
        queryListeners.clear();
    }

    /** After a write to path: tell that document's listeners and every query whose result moved. */
    private void changed(String path) {
        for (DocListener entry : docListeners) {
            if (entry.path.equals(path)) {
                entry.deliver(snapshot(path));
            }
        }
        for (QueryListener entry : queryListeners) {
            entry.refresh();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A listener and whether it is still registered; what it is told goes to the main looper. */
    private abstract class Registration<T> implements ListenerRegistration {
        final EventListener<T> listener;
        volatile boolean active = true;

        Registration(EventListener<T> listener) {
            this.listener = listener;
        }

        void deliver(T value) {
            post(() -> {
                if (active) {
                    listener.onEvent(value, null);
                }
            });
        }

        @Override
        public void remove() {
            synchronized (Store.this) {
                active = false;
                docListeners.remove(this);
                queryListeners.remove(this);
            }
        }
    }

    private final class DocListener extends Registration<DocumentSnapshot> {
        final String path;

        DocListener(String path, EventListener<DocumentSnapshot> listener) {
            super(listener);
            this.path = path;
        }
    }

    private final class QueryListener extends Registration<QuerySnapshot> {
        final Query query;
        /** What this listener saw last; null before its first delivery. */
        List<QueryDocumentSnapshot> last;

        QueryListener(Query query, EventListener<QuerySnapshot> listener) {
            super(listener);
            this.query = query;
        }

        /** Runs the query again; delivers a snapshot on the first call and whenever the result changed. */
        void refresh() {
            List<QueryDocumentSnapshot> now = query.run(docs);
            List<DocumentChange> changes = changesSince(last == null ? new ArrayList<>() : last, now);
            if (last != null && changes.isEmpty()) {
                return;
            }
            last = now;
            deliver(new QuerySnapshot(now, changes));
        }
    }

    /** REMOVED for documents that left the result, then ADDED / MODIFIED in the new result's order. */
    private static List<DocumentChange> changesSince(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> now) {
        Map<String, QueryDocumentSnapshot> oldByPath = new HashMap<>();
        for (QueryDocumentSnapshot doc : before) {
            oldByPath.put(doc.path, doc);
        }
        Map<String, QueryDocumentSnapshot> newByPath = new HashMap<>();
        for (QueryDocumentSnapshot doc : now) {
            newByPath.put(doc.path, doc);
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot doc : before) {
            if (!newByPath.containsKey(doc.path)) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, doc));
            }
        }
        for (QueryDocumentSnapshot doc : now) {
            QueryDocumentSnapshot old = oldByPath.get(doc.path);
            if (old == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
            } else if (!old.data.equals(doc.data)) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
        }
        return changes;
    }

    /** Deep copy of a field map, so stored data and snapshots never share mutable parts. */
    static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copyValue(entry.getValue()));
        }
        return copy;
    }

    static Object copyValue(Object value) {
        if (value instanceof Map<?, ?> map) {
            return copyMap(map);
        } else if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            for (Object item : list) {
                copy.add(copyValue(item));
            }
            return copy;
        } else if (value instanceof Date date) {
            return new Date(date.getTime());
        }
        return value;
    }
}
