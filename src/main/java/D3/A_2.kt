/* D3.A_2: the CoroutineDispatcher type under its minified name. */
package D3

/** CoroutineDispatcher */
typealias A_2 = kotlinx.coroutines.CoroutineDispatcher
