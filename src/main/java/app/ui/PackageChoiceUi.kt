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
)
