// Replacement for the Firestore client's DocumentSnapshot (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        // Unlike Firestore's copy, edits here change the store.
        return data;
    }

    /**
     * Null when the document or the field is missing; a field that is not text throws, as in
     * Firestore.
     */
    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }
}
