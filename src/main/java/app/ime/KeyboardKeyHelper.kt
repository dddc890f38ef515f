/*
 * Builds the views for single keyboard keys and the feedback they give. createKeyView makes a
 * weighted FrameLayout with a themed state-list background from createKeyBackground, a centered
 * label and an optional corner sub-label. It then wires a KeyTouchListener and a LongPressTask
 * that share one set of Ref holders for touch start, long-press, drag and alternate-selection
 * state. Both are handed this helper together with the key view. Every key built by one helper
 * shares the popup fields, while performHaptic and playClickSound read AppSettings values on each
 * call.
 */
package app.ime

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.prefs.AppSettings
import com.dradeno.pro.ime.VoiceInputMethodService
import kotlin.jvm.internal.Ref
import kotlin.math.max

class KeyboardKeyHelper(@JvmField val service: VoiceInputMethodService) {

    /**
     * Pixels per dp for the service's display, read once when the helper is created.
     */
    val density = service.resources.displayMetrics.density
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by every key this helper builds; dismissKeyPopup hides it but keeps the reference,
     * unlike alternatesPopup, which dismissAlternates sets back to null.
     */
    var keyPopup: PopupWindow? = null
    var labelView: TextView? = null
    var alternatesPopup: PopupWindow? = null
    /**
     * Resolved on first use; the safe cast leaves it null if the service is not an AudioManager,
     * and callers go through ?. so the sound call is then skipped.
     */
    val audioManager by lazy { service.getSystemService(Context.AUDIO_SERVICE) as? AudioManager }
    val vibrator by lazy { service.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator }

    /**
     * Truncates toward zero: at density 2.75, 2 dp gives 5.5 and returns 5 px.
     */
    fun dpToPx(value: Int): Int = (value * density).toInt()

    fun dismissAlternates() {
        // Any exception thrown while checking or dismissing is swallowed by runCatching, and the
        // field is cleared either way.
        alternatesPopup?.runCatching {
            if (isShowing) dismiss()
        }
        alternatesPopup = null
    }

    fun dismissKeyPopup() {
        keyPopup?.runCatching {
            if (isShowing) dismiss()
        }
    }

    /**
     * Returns a StateListDrawable: pressed keys show a flat pressedColor fill and all other states
     * show a layered shadow plus surface, all with the same corner radius converted from dp.
     */
    fun createKeyBackground(
        fillColor: Int,
        pressedColor: Int,
        shadowColor: Int,
        borderColor: Int,
        showBorder: Boolean,
        radiusDp: Int,
    ) = StateListDrawable().apply {
        val radiusPx = dpToPx(radiusDp).toFloat()

        val shadowDrawable = GradientDrawable().apply {
            cornerRadius = radiusPx
            setColor(shadowColor)
        }

        val surfaceDrawable = GradientDrawable().apply {
            cornerRadius = radiusPx
            setColor(fillColor)
            if (showBorder) {
                // Stroke width is 0.8 dp truncated but never below 1 px: density 1.0 gives 0,
                // raised to 1, and density 3.0 gives 2.
                setStroke(max(1, (density * 0.8f).toInt()), borderColor)
            }
        }

        val normalDrawable = LayerDrawable(arrayOf(shadowDrawable, surfaceDrawable)).apply {
            // Lifting the surface layer 2 dp off the bottom leaves a 2 dp strip of the shadow
            // layer showing beneath the key.
            setLayerInset(1, 0, 0, 0, dpToPx(2))
        }

        val pressedDrawable = GradientDrawable().apply {
            cornerRadius = radiusPx
            setColor(pressedColor)
        }

        // Order matters: a StateListDrawable uses the first matching state set, and the empty set
        // matches everything, so it has to be added last.
        addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        addState(intArrayOf(), normalDrawable)
    }

    /**
     * Border and radius settings are read once here, so changes reach only keys created
     * afterwards; onClick, alternates and long-press callbacks are not invoked here but handed to
     * the touch listener and long-press task.
     */
    fun createKeyView(
        label: String,
        theme: KeyboardTheme,
        bgColor: Int = theme.keyBgColor,
        textColor: Int = theme.keyTextColor,
        weight: Float,
        textSize: Float = 18.5f,
        subLabel: String? = null,
        showPreview: Boolean = true,
        isSpecial: Boolean = false,
        alternates: List<String> = emptyList(),
        onLongPressChar: KeyLongPressHandler? = null,
        onAlternateSelected: ((String) -> Unit)? = null,
        onClick: () -> Unit,
    ): FrameLayout {
        val pressedColor = theme.keyPressedColor
        val showBorder = AppSettings.keyBorderFlow.value
        val radius = AppSettings.keyRadiusDpFlow.value

        return FrameLayout(service).apply {
            background = createKeyBackground(bgColor, pressedColor, theme.shadowColor, theme.dividerColor, showBorder, radius)
            contentDescription = label
            // Zero width with a weight makes the parent LinearLayout split the row among keys in
            // proportion to weight.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight).apply {
                setMargins(dpToPx(2), dpToPx(1), dpToPx(2), dpToPx(1))
            }
            addView(
                TextView(service).apply {
                    text = label
                    this.textSize = textSize
                    setTextColor(textColor)
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    ).apply {
                        // When a non-blank sub-label is present, the main label is shifted down 2
                        // dp.
                        topMargin = if (!subLabel.isNullOrBlank()) dpToPx(2) else 0
                    }
                },
            )
            if (!subLabel.isNullOrBlank()) {
                addView(
                    TextView(service).apply {
                        text = subLabel
                        this.textSize = 9.5f
                        setTextColor(theme.secondaryTextColor)
                        // Pinned to the top end corner with 4 dp end padding, in the theme's
                        // secondary text color at 9.5 sp.
                        gravity = Gravity.TOP or Gravity.END
                        setPadding(0, dpToPx(2), dpToPx(4), 0)
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                    },
                )
            }

            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            // Uses the system long-press timeout but at least 360 ms: 300 becomes 360, 500 stays
            // 500.
            val longPressTimeout = KeyboardUtils.coerceAtLeastLong(
                ViewConfiguration.getLongPressTimeout().toLong(),
                360L,
            )
            // Touch state shared by the long-press task and the touch listener.
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            val moved = Ref.BooleanRef()
            val alternatesShown = Ref.BooleanRef()
            val longPressFired = Ref.BooleanRef()
            // Filled with each shown alternate's TextView and value; highlightAlternate indexes
            // into this same list.
            val alternateTrackList = ArrayList<Pair<TextView, String>>()
            val selectedAlternateIndex = Ref.IntRef()
            // -1 marks that no alternate is selected.
            selectedAlternateIndex.element = -1

            // Only constructed here; it gets the same Ref objects as the listener below, so a
            // change made by one is seen by the other, plus this key view and the helper.
            val showLongPressOptions = LongPressTask(
                moved,
                alternates,
                onAlternateSelected,
                longPressFired,
                alternatesShown,
                this@KeyboardKeyHelper,
                this,
                theme,
                alternateTrackList,
                selectedAlternateIndex,
                onLongPressChar,
            )

            // The listener receives the long-press task with longPressTimeout and touchSlop, along
            // with the preview and special-key flags and the click and alternate callbacks.
            setOnTouchListener(
                KeyTouchListener(
                    startX,
                    startY,
                    moved,
                    alternatesShown,
                    longPressFired,
                    alternateTrackList,
                    selectedAlternateIndex,
                    this@KeyboardKeyHelper,
                    showPreview,
                    isSpecial,
                    label,
                    theme,
                    alternates,
                    onLongPressChar,
                    showLongPressOptions,
                    longPressTimeout,
                    touchSlop,
                    onAlternateSelected,
                    onClick,
                ),
            )
        }
    }

    /**
     * Exactly one entry gets white text on an 8 dp rounded accent background, and all others go
     * back to the key text color with no background; an index of -1 or outside the list clears
     * every highlight.
     */
    fun highlightAlternate(alternateTrackList: ArrayList<Pair<TextView, String>>, index: Int, theme: KeyboardTheme) {
        alternateTrackList.forEachIndexed { currentIndex, item ->
            val textView = item.first
            if (currentIndex == index) {
                textView.setTextColor(Color.WHITE)
                val active = GradientDrawable().apply {
                    cornerRadius = dpToPx(8).toFloat()
                    setColor(theme.accentColor)
                }
                textView.background = active
            } else {
                textView.setTextColor(theme.keyTextColor)
                textView.background = null
            }
        }
    }

    fun performHaptic(view: View, isPressAction: Boolean) {
        // Level 0 turns haptics off; otherwise a press action or level 2 uses the stronger click
        // effect and any other case uses tick, so level 1 tap gives tick and level 1 press gives
        // click.
        val level = AppSettings.keyboardHapticLevelFlow.value
        if (level == 0) return
        runCatching {
            val composition = if (level == 2 || isPressAction) {
                VibrationEffect.EFFECT_CLICK
            } else {
                VibrationEffect.EFFECT_TICK
            }
            vibrator?.vibrate(VibrationEffect.createPredefined(composition))
        }.onFailure {
            view.performHapticFeedback(
                if (isPressAction) {
                    HapticFeedbackConstants.LONG_PRESS
                } else {
                    HapticFeedbackConstants.KEYBOARD_TAP
                },
            )
        }
    }

    fun playClickSound() {
        // Settings are read on every call, so toggling sound or changing volume takes effect on
        // the next call without rebuilding keys.
        if (!AppSettings.keyboardSoundEnabledFlow.value) return
        val volume = AppSettings.keyboardSoundVolumeFlow.value.toFloat()
        runCatching {
            // The settings volume is passed as a Float without scaling, and any exception from the
            // audio service is swallowed.
            audioManager?.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume)
        }
    }
}

/** A key's long-press action when it has no alternates (the backspace repeat, the space bar's picker). */
typealias KeyLongPressHandler = () -> Unit
