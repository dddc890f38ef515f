package com.dradeno.pro.licensing;

public enum LicenseAccessState {
    LOADING,
    NEEDS_GMAIL,
    ACTIVATION_REQUIRED,
    NEEDS_INTERNET_FIRST_RUN,
    TRIAL_ACTIVE,
    PAID_ACTIVE,
    EXPIRED,
    SUSPENDED,
    DEVICE_CONFLICT_SWITCHABLE,
    DEVICE_CONFLICT_COOLDOWN,
    SIGNED_OUT_BY_OTHER_DEVICE;

    private static final o3.a_2 $ENTRIES = a.a_2.o(values());

    public static o3.a_2 getEntries() {
        return $ENTRIES;
    }
}
