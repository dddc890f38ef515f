/* checks.ChangeChecks: an outlined group step of compiled Compose code (LicensedContentRenderer). */
package checks

import core.Composer

/** Outlined compiler output: close the current group, open the next one under key, and test x for a change */
object ChangeChecks {
    @JvmStatic fun restartAndCheck(c: Composer, node: Boolean, key: Int, x: Any?): Boolean {
        c.endGroup(node)
        c.startGroup(key)
        return c.changedInstance(x)
    }
}
