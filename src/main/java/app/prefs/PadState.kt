/* Floating pad state, stored by name under "pad_state". */
package app.prefs

enum class PadState { CLOSED, MINIMIZED }
