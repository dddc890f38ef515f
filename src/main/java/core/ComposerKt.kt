/* core.ComposerKt.updateChangedFlags is the runtime's updateChangedFlags, as the licence replay lambdas name it (E.d_2.S). */
package core

object ComposerKt { @JvmStatic fun updateChangedFlags(flags: Int): Int = E.d_2.S(flags) }
