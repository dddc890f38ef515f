/* results: Unit and Pair under the names LicensedContentRenderer uses. */
package results

/** Unit, as UnitValue.INSTANCE */
object UnitValue { @JvmField val INSTANCE: Unit = Unit }

/** A pair of values (the message state's (text, kind)) */
typealias Outcome = Pair<Any?, Any?>
