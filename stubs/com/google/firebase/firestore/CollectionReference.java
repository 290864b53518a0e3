// Replacement for the Firestore client's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firestore, each id maps to one kept reference that holds the document's data.
 */
public class CollectionReference extends Query {
    private final Map<String, DocumentReference> documents = new LinkedHashMap<>();

    CollectionReference() {
        super(null, null);
    }

    public synchronized DocumentReference document(String id) {
        DocumentReference document = documents.get(id);
        if (document == null) {
            document = new DocumentReference(id);
            documents.put(id, document);
        }
        return document;
    }

    @Override
    synchronized List<DocumentReference> documents() {
        return new ArrayList<>(documents.values());
    }
}
