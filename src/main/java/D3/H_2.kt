/*
 * Minified coroutines timeouts: H is withTimeout, G is withTimeoutOrNull.
 */
package D3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

object H_2 {
    suspend fun <T> H(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)

    suspend fun <T> G(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)
}
