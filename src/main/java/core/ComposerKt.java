/* core.ComposerKt.updateChangedFlags: the runtime's updateChangedFlags (Kotlin-internal, so reached from Java). */
package core;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposerKt {
    public static int updateChangedFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }
}
