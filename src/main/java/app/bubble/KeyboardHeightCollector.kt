/*
 * Forwards each keyboard visible-height value, in pixels, from the input method service's flow to
 * the overlay's onKeyboardHeightChanged.
 */
package app.bubble

import com.dradeno.pro.ime.VoiceInputMethodService
import com.dradeno.pro.overlay.VoiceOverlayService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VoiceOverlayService.runKeyboardHeightCollector() {
    VoiceInputMethodService.keyboardVisibleHeightPx.collectLatest { heightPx ->
        onKeyboardHeightChanged(heightPx)
    }
}
