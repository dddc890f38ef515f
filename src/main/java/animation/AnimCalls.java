/* The composable animation calls Anim and AnimatedValues make with an explicit composer (compiled forms). */
package animation;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * Unchecked and raw-type warnings are silenced because transitions and specs arrive as Object and
 * are cast to raw library types.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class AnimCalls {
    static InfiniteTransition infinite(String label, Composer composer, int changed) {
        // The trailing 0 is the defaults mask, so the label is always used as given.
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, 0);
    }

    static State<Float> animateFloat(Object transition, float initial, float target, Object spec, String label, Composer composer, int changed, int defaults) {
        // A transition or spec of the wrong type throws ClassCastException at these casts.
        return InfiniteTransitionKt.animateFloat((InfiniteTransition) transition, initial, target, (InfiniteRepeatableSpec) spec, label, composer, changed, defaults);
    }

    static State<Float> floatAsState(float target, Object spec, String label, Composer composer, int changed, int defaults) {
        // The 0.01f threshold and null listener are passed explicitly, but the caller's defaults
        // mask still travels, so bits it sets for them select the library defaults instead.
        return AnimateAsStateKt.animateFloatAsState(target, (AnimationSpec) spec, 0.01f, label, null, composer, changed, defaults);
    }
}
