/* callbacks: the function types LicensedContentRenderer names. */
package callbacks

/** The function types LicensedContentRenderer casts its remembered callbacks to (the number is not the arity) */
typealias ActionCallback = () -> Unit
typealias ComposeFunction1 = (Any?) -> Unit
typealias ComposeFunction3 = (Any?, Any?) -> Unit
typealias ComposeFunction4 = (Any?, Any?, Any?) -> Unit

/** The compiled content of AnimatedContent (@Composable AnimatedContentScope.(target) -> Unit), body named renderAnimatedContent */
interface ContentRenderer : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun renderAnimatedContent(s: Any?, targetState: Any?, composer: Any?, changed: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = renderAnimatedContent(p1, p2, p3, p4)
}
