package com.dradeno.pro.licensing;

import z2.g_2;
import z2.h_2;
import z2.o_2;

public final class LicenseEventRelay implements h_2 {
    @Override
    public final void a(Object obj, o_2 firestoreError) {
        LicenseManager.onLicenseSnapshot((g_2) obj, firestoreError);
    }
}
