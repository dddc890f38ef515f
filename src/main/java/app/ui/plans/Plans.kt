/*
 * The plan rows' pieces (LicenseScreenLambda's plan option and preset chips): PlanOption is the plan's display data
 * (PackageChoiceUi), its badge chip, the choice (PlanNameAction into the chosen plan's state), and the three preset
 * chips (the paid plans, monthly, yearly, lifetime) handing their index to the caller's callback.
 */
package app.ui.plans

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.PlanNameAction
import com.dradeno.pro.licensing.PlanType

typealias PlanOption = app.ui.PackageChoiceUi

@Composable
fun PlanBadgeContent(plan: PlanOption) = Text(plan.badge.orEmpty(), Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)

@Suppress("UNCHECKED_CAST")
fun selectPlan(plan: PlanOption, pick: MutableState<String>) =
    PlanNameAction(plan, object : E.c0_2, MutableState<Any?> by (pick as MutableState<Any?>) {}, 0).invoke()

private val presets = listOf(PlanType.MONTHLY, PlanType.YEARLY, PlanType.LIFETIME)

@Composable
fun PresetLabel(index: Int) = Text(presets[index].labelBn)

@Suppress("UNCHECKED_CAST")
fun applyPreset(onPreset: Function<Unit>, index: Int) = (onPreset as (Int) -> Unit)(index)
