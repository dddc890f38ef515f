package com.dradeno.pro.licensing;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public final class LicenseEventHandler implements EventListener<DocumentSnapshot> {
    public final int kind;
    public final Object first;
    public final Object second;

    public LicenseEventHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firestoreError) {
        switch (this.kind) {
            case 0: {
                DocumentSnapshot snapshot = obj;
                LicenseManager.onActiveLicenseSnapshot((String) this.first, (String) this.second, snapshot, firestoreError);
                return;
            }
        }
    }
}
