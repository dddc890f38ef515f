/* lambdas.ComposableLambdas.remember is rememberComposableLambda as the licence Java files name it (Blocks.remember). */
package lambdas

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = Blocks.remember(key, block, composer)
}
