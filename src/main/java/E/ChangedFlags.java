/* updateChangedFlags is Kotlin-internal in the runtime (RecomposeScopeImplKt); Java reaches it for E.d_2.S. */
package E;

final class ChangedFlags {
    static int updateChangedFlags(int flags) { return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags); }
}
