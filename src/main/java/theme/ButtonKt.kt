/*
 * theme.ButtonKt: material3 Card and CardDefaults.cardColors as the licence Java files name them (B.i1_2.c, B.i1_2.i).
 * The card's border arrives as a foundation.Stroke; its content is typed, not cast (a composable lambda has every arity,
 * which Kotlin's arity-checking cast reads as 2).
 */
package theme

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object ButtonKt {
    @JvmStatic fun Card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: foundation.Stroke?, content: Function3<*, *, *, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) = B.i1_2.c(modifier, shape, colors, elevation, border?.stroke, content, composer, changed, defaults)

    @JvmStatic fun cardColors(container: Long, content: Long, composer: Composer, changed: Int, defaults: Int): CardColors =
        B.i1_2.i(container, content, composer, changed, defaults)
}
