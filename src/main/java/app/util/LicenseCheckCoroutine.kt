/*
 * Suspends while collecting event.store.changes() into a GeminiResultFailure built from 1, the
 * event and this scope.
 */
package app.util

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.LicenseCheckCoroutine(event: ServiceKey) {
    val flow = event.store.changes()
    val collector = GeminiResultFailure(1, event, this)
    flow.collect(collector)
}
