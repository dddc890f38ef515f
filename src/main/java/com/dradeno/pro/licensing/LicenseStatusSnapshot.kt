/*
 * Bundles the license state, plan, expiry and cooldown counts, messages and remote config into one
 * value. Every field has a default, so an empty constructor gives a LOADING trial snapshot.
 */
package com.dradeno.pro.licensing

data class LicenseStatusSnapshot(
    val accessState: LicenseAccessState = LicenseAccessState.LOADING,
    val gmail: String = "",
    val planType: PlanType = PlanType.TRIAL,
    val trialStartedAtMs: Long? = null,
    val expiresAtEpochMs: Long? = null,
    val remainingDays: Int = 0,
    val remainingHours: Int = 0,
    val otherDeviceModel: String = "",
    val cooldownRemainingDays: Int = 0,
    val cooldownRemainingHours: Int = 0,
    val adminNote: String = "",
    val errorMessageBn: String = "",
    val isSubmitting: Boolean = false,
    val config: RemoteLicensingConfig = RemoteLicensingConfig(),
) {
    /**
     * True only for the two active states. A default snapshot is LOADING, so features stay locked
     * until a real state is set.
     */
    fun isFeatureAllowed(): Boolean =
        accessState == LicenseAccessState.TRIAL_ACTIVE || accessState == LicenseAccessState.PAID_ACTIVE
}
