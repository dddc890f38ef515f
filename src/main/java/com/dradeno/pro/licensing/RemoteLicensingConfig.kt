/*
 * Holds licensing settings: trial length, per-plan durations, BDT prices, enable flags and labels,
 * plus support contact text. Every field has a default, so a complete config exists before any
 * remote values are applied. isRemoteLoaded starts false.
 */
package com.dradeno.pro.licensing

data class RemoteLicensingConfig(
    val trialDays: Int = 5,
    val trialEnabled: Boolean = true,
    val isRemoteLoaded: Boolean = false,
    val whatsappNumber: String = "8801000000000",
    val supportNote: String = "01000000000 (বিকাশ / রকেট / নগদ পার্সোনাল) নম্বরে পেমেন্ট করে স্ক্রিনশট ও আপনার Gmail লিখে WhatsApp-এ পাঠিয়ে অ্যাক্টিভ করে নিন।",
    val monthlyDays: Int = 30,
    val monthlyPriceBdt: Int = 199,
    val monthlyEnabled: Boolean = true,
    val monthlyLabel: String = "১ মাস (Monthly)",
    val yearlyDays: Int = 365,
    val yearlyPriceBdt: Int = 999,
    val yearlyEnabled: Boolean = true,
    val yearlyLabel: String = "১ বছর (Yearly)",
    val lifetimePriceBdt: Int = 2499,
    val lifetimeEnabled: Boolean = true,
    val lifetimeLabel: String = "লাইফটাইম (Lifetime)",
    val supportGroupUrl: String = "",
    val supportGroupTitle: String = "অফিশিয়াল সাপোর্ট গ্রুপ",
    val supportGroupInstruction: String = "গ্রুপে জয়েন রিকোয়েস্ট পাঠিয়ে রাখুন এবং আপনার নিবন্ধিত Gmail লিখে দিন — অ্যাডমিন দ্রুত অ্যাপ্রুভ করে দেবেন।",
    val supportPaidOnly: Boolean = false
) {
    /**
     * A trial is offered only when it is enabled and at least one day long. A trialDays of zero or
     * less disables it even if trialEnabled is true.
     */
    fun isFreeTrialAvailable(): Boolean = trialEnabled && trialDays > 0
}
