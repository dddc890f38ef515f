/* animation.AnimatedValues.floatAsState = animateFloatAsState(target, spec, label) with the compiled flags. */
package animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object AnimatedValues {
    /**
     * spec travels as Any; AnimCalls.floatAsState casts it to AnimationSpec, so any other value
     * fails there with ClassCastException.
     */
    @JvmStatic fun floatAsState(target: Float, spec: Any, label: String, composer: Composer, changed: Int, defaults: Int): State<Float> =
        AnimCalls.floatAsState(target, spec, label, composer, changed, defaults)
}
