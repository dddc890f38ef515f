package com.dradeno.pro.licensing;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

public final class LicenseEventRelay implements EventListener<DocumentSnapshot> {
    @Override
    public final void onEvent(DocumentSnapshot obj, FirebaseFirestoreException firestoreError) {
        LicenseManager.onLicenseSnapshot(obj, firestoreError);
    }
}
