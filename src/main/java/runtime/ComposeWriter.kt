/*
 * runtime.ComposeWriter is the Compose runtime's Composer as UiHelpers names it. The members it calls under
 * other names are extensions here: endGroup(isNode), changedInt/Float/Bool, isSkipping(), currentLocals(),
 * and the restart scope's block setter (= updateScope, handing the block a bridge composer).
 */
@file:Suppress("UNCHECKED_CAST")
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import kotlin.Unit

typealias ComposeWriter = Composer

/** endGroup(true) closes a node, endGroup(false) a replace group. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.changedFloat(value: Float): Boolean = changed(value)
fun Composer.changedBool(value: Boolean): Boolean = changed(value)
fun Composer.isSkipping(): Boolean = skipping
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** scope.block = restartLambda: the (composer, changed) block the runtime calls to recompose the scope. */
var ScopeUpdateScope.block: Any?
    get() = null
    set(value) = updateScope { c, changed -> (value as Function2<Any?, Any?, Any?>).invoke(E.p_2.wrap(c), changed); Unit }
