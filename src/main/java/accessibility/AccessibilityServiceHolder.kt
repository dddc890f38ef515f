/*
 * Gives the voice session the accessibility service while it is connected (the instance the
 * service keeps in VoiceAccessibilityService.instanceRef), or null.
 */
package accessibility

import com.dradeno.pro.accessibility.VoiceAccessibilityService

object AccessibilityServiceHolder {
    fun current(): VoiceAccessibilityService? = VoiceAccessibilityService.instanceRef?.get()
}
