// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The documents directly in one collection, optionally ordered by one field (documents without it
 * are left out; ties and the unordered case go by document id), after a cursor, up to a limit.
 * Each call returns a new Query; a Query itself never changes.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String collectionPath;
    private final String orderField;
    private final boolean descending;
    private final int limit;
    private final DocumentSnapshot after;

    Query(String collectionPath, String orderField, boolean descending, int limit, DocumentSnapshot after) {
        this.collectionPath = collectionPath;
        this.orderField = orderField;
        this.descending = descending;
        this.limit = limit;
        this.after = after;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(collectionPath, field, direction == Direction.DESCENDING, limit, after);
    }

    public Query limit(long n) {
        return new Query(collectionPath, orderField, descending, (int) n, after);
    }

    /** Keeps only documents that come after the given one in this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(collectionPath, orderField, descending, limit, snapshot);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return Store.INSTANCE.listen(this, listener);
    }

    /** The result of this query over the given documents (path to data). Called under the store lock. */
    List<QueryDocumentSnapshot> run(Map<String, Map<String, Object>> docs) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : docs.entrySet()) {
            String path = entry.getKey();
            int slash = path.lastIndexOf('/');
            if (slash < 0 || !path.substring(0, slash).equals(collectionPath)) {
                continue;
            }
            if (orderField != null && !entry.getValue().containsKey(orderField)) {
                continue;
            }
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(path, entry.getValue());
            if (after == null || compare(doc, after) > 0) {
                result.add(doc);
            }
        }
        result.sort(this::compare);
        if (limit >= 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, limit));
        }
        return result;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        int c = 0;
        if (orderField != null) {
            c = compareValues(fieldOf(a), fieldOf(b));
        }
        if (c == 0) {
            c = a.getId().compareTo(b.getId());
        }
        return descending ? -c : c;
    }

    private Object fieldOf(DocumentSnapshot snapshot) {
        return snapshot.data == null ? null : snapshot.data.get(orderField);
    }

    /** Values of different kinds sort as null, booleans, numbers, dates, strings, anything else. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Boolean x) {
            return x.compareTo((Boolean) b);
        } else if (a instanceof Number x) {
            // NaN sorts after every number here, unlike Firestore, where NaN comes before all
            // other numbers.
            return Double.compare(x.doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Date x) {
            return x.compareTo((Date) b);
        } else if (a instanceof String x) {
            // Compares UTF-16 code units, which can differ from Firestore's UTF-8 byte order for
            // characters outside the Basic Multilingual Plane.
            return x.compareTo((String) b);
        } else if (a == null) {
            return 0;
        }
        // Lists, maps and other values compare by their toString text, unlike Firestore, which
        // orders arrays, maps, references and other kinds by kind and then by content.
        return a.toString().compareTo(b.toString());
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof Date) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        }
        return 5;
    }
}
