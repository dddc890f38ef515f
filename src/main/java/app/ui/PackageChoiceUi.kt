/*
 * Display data for one selectable plan; badge is nullable.
 */
package app.ui

import com.dradeno.pro.licensing.PlanType

data class PackageChoiceUi(
    val planType: PlanType,
    val title: String,
    val subtitle: String,
    val priceBdt: Int,
    val badge: String?
) {
    /** The small chip text (MainScreenContent kind 0) is the plan's badge. */
    val label: String get() = badge.orEmpty()

    /** The plan row's names for the subtitle and price (app.ui.plans.PlanOption) */
    val description: String get() = subtitle
    val price: Int get() = priceBdt
}
