package com.dradeno.pro.licensing;

import B2.T_2;

import F2.k_2;

import Z1.e_2;

import z2.f_2;
import z2.g_2;
import z2.h_2;
import z2.o_2;

public final class LicenseEventHandler implements h_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LicenseEventHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(Object obj, o_2 firestoreError) {
        switch (this.kind) {
            case 0: {
                g_2 snapshot = (g_2) obj;
                LicenseManager.onActiveLicenseSnapshot((String) this.first, (String) this.second, snapshot, firestoreError);
                return;
            }
            default: {
                T_2 querySnapshot = (T_2) obj;
                f_2 docRef = (f_2) this.first;
                h_2 eventListener = (h_2) this.second;
                if (firestoreError != null) {
                    eventListener.a(null, firestoreError);
                    return;
                }
                e_2.C(querySnapshot != null, "Got event without value or error set");
                e_2.C(querySnapshot.b.a.size() <= 1, "Too many documents returned on a document query");
                k_2 node = (k_2) querySnapshot.b.a.c(docRef.a);
                if (node != null) {
                    eventListener.a(new g_2(docRef.b, node.a, node, querySnapshot.e, querySnapshot.f.a.a(node.a)), null);
                    return;
                } else {
                    eventListener.a(new g_2(docRef.b, docRef.a, null, querySnapshot.e, false), null);
                    return;
                }
            }
        }
    }
}
