/* lambdas.Blocks.remember(key, block, composer) is rememberComposableLambda(key, tracked = true, block). */
package lambdas

import androidx.compose.runtime.Composer

object Blocks {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaImpl {
        val v = composer.rememberedValue()
        // The first composition finds Composer.Empty, so it stores a new tracked lambda; later
        // passes reuse the stored instance through the cast.
        val l = if (v === Composer.Empty) ComposableLambdaImpl(key, block, true).also { composer.updateRememberedValue(it) } else v as ComposableLambdaImpl
        // Runs on every pass, so the remembered instance calls the latest block.
        l.update(block)
        return l
    }
}
