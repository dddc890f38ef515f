/*
 * Lists license plans, pairing each with a stored raw key and a Bengali display label.
 */
package com.dradeno.pro.licensing

enum class PlanType(val rawValue: String, val labelBn: String) {
    TRIAL("TRIAL", "ফ্রি ট্রায়াল"),
    MONTHLY("MONTHLY", "১ মাস"),
    YEARLY("YEARLY", "১ বছর"),
    LIFETIME("LIFETIME", "লাইফটাইম"),
    CUSTOM("CUSTOM", "কাস্টম");

    companion object {
        /**
         * Matching ignores case, so "yearly" gives YEARLY; null or unrecognized values fall back
         * to TRIAL.
         */
        fun fromRaw(value: String?): PlanType = entries.firstOrNull { it.rawValue.equals(value, ignoreCase = true) } ?: TRIAL
    }
}
