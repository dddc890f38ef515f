/* l3.g_2: the CoroutineContext.Element type under its minified name. */
package l3

/** CoroutineContext.Element */
typealias g_2 = kotlin.coroutines.CoroutineContext.Element
