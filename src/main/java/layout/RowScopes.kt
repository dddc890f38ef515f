/* layout.RowScopes.INSTANCE is RowScopeInstance; weighted(modifier, fill) = weight(1f, fill) (q.c0_2.a.a). */
package layout

import androidx.compose.ui.Modifier

object RowScopes {
    @JvmField val INSTANCE = Scope

    object Scope { fun weighted(m: Modifier, fill: Boolean): Modifier = q.c0_2.a.a(m, fill) }
}
