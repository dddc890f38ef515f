/*
 * Stand-in for Firestore's DocumentSnapshot (Firebase is not served): a document's fields as read
 * from the licence server, or none when the document does not exist. The refusing stand-in server
 * never hands one out; the typed getters convert as Firestore does (numbers to Long).
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    private Object field(String name) {
        return data == null ? null : data.get(name);
    }

    public String getString(String field) {
        return (String) field(field);
    }

    public Long getLong(String field) {
        Number value = (Number) field(field);
        return value == null ? null : value.longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) field(field);
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) field(field);
    }
}
