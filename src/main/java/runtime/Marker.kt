/* runtime.Marker.STRUCTURAL is structuralEqualityPolicy(), the policy mutableStateOf uses by default. */
package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object Marker { @JvmField val STRUCTURAL: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy() }
