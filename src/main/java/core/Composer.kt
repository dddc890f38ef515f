/* core: the Compose runtime types under the invented names (Composer, CompositionLocal, UiComposer, ...). */
package core

/**
 * The composer under its invented name (Java code and LicensedContentRenderer): E.p_2 plus
 * isSkipping(), startGroup(key) = startReplaceGroup, endGroup(node) = end of a group or node,
 * and consume() of a wrapped local (E.WrappedLocal).
 */
interface Composer : E.p_2 {
    fun isSkipping(): Boolean = skipping
    fun startGroup(key: Int) = R(key)
    fun endGroup(node: Boolean) = p(node)
    fun consume(local: CompositionLocal): Any? = k(local)
}

/** A composition local that the code reads through Composer.consume / p_2.k (E.WrappedLocal) */
interface CompositionLocal

/** LicensedContentRenderer's name for the composer */
typealias UiComposer = Composer

/** Composer.Empty as rememberedValue() returns it, and its type */
object ComposerConstants { @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty }
typealias EmptySlotMarker = Any

/** A value holder read through .value (only FlagAction's is written) */
typealias MutableStateHolder = androidx.compose.runtime.MutableState<Any?>

/** The selected-tab holder */
typealias ComposeState = E.g0_2

/** updateChangedFlags (E.d_2.S); the licence replay lambdas call it as the facade's static core.ComposerKt.updateChangedFlags */
fun updateChangedFlags(flags: Int): Int = E.d_2.S(flags)
