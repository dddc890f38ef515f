/*
 * Where one voice session's text goes, fixed when the session starts: the keyboard's input
 * connection, the floating pad, or (neither) the focused field of packageName, typed by the
 * accessibility service. The app's own screen is chosen by the session's routing flag instead.
 */
package app.voice

data class VoiceTargetSnapshot(
    val packageName: String,
    val useImeConnection: Boolean,
    val useFloatingPad: Boolean
)
