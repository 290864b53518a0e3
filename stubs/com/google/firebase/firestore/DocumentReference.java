// Replacement for the Firestore client's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    final String id;
    volatile Map<String, Object> data;

    DocumentReference(String id) {
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, data));
    }

    /**
     * Replaces the document's fields with a copy of these.
     */
    public Task<Void> set(Map<String, Object> fields) {
        data = new HashMap<>(fields);
        // Completes at once, unlike Firestore, which waits for the write.
        return Tasks.forResult(null);
    }
}
