/* slots.RememberSteps: an outlined group step of compiled Compose code (LicensedContentRenderer). */
package slots

import core.Composer

/** Outlined compiler output: close the current group, open the next one under key, and read its slot */
object RememberSteps {
    @JvmStatic fun restartAndRemember(c: Composer, node: Boolean, key: Int): Any? {
        c.endGroup(node)
        c.startGroup(key)
        return c.rememberedValue()
    }
}
