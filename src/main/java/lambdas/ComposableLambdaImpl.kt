/*
 * lambdas.ComposableLambdaImpl(key, block, tracked) is the runtime's ComposableLambdaImpl as the licence Java files
 * and UiHelpers (ComposableBlock) name it: an M.b_2 (which hands its block the bridge composer) under this name.
 */
package lambdas

import androidx.compose.runtime.internal.ComposableLambda

class ComposableLambdaImpl private constructor(private val lambda: M.b_2) : ComposableLambda by lambda {
    constructor(key: Int, block: Any, tracked: Boolean) : this(M.b_2(key, block, tracked))

    fun update(block: Any) = lambda.update(block)

    companion object {
        /** An M.b_2 that already exists (AppHelpers.SectionCard's content) under this name */
        @JvmStatic fun of(lambda: M.b_2) = ComposableLambdaImpl(lambda)
    }
}

typealias ComposableBlock = ComposableLambdaImpl
