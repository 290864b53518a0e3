// Replacement for the Firestore client's Query (see FirebaseFirestore): the documents of one
// collection, ordered by a field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike Firestore, which orders by document ID, results keep insertion order when unordered or
 * tied.
 */
public class Query {
    private final Query source;
    private final String orderField;

    Query(Query source, String orderField) {
        this.source = source;
        this.orderField = orderField;
    }

    List<DocumentReference> documents() {
        return source.documents();
    }

    /**
     * As in Firestore, documents that lack the ordering field are left out.
     */
    public Query orderBy(String field) {
        // A chained orderBy sorts and filters only by its own field, unlike Firestore.
        return new Query(this, field);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (DocumentReference document : documents()) {
            if (document.data != null && (orderField == null || document.data.get(orderField) != null))
                documents.add(new QueryDocumentSnapshot(document.id, document.data));
        }
        if (orderField != null) {
            Collections.sort(documents, new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    return ((Comparable) a.getData().get(orderField)).compareTo(b.getData().get(orderField));
                }
            });
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
