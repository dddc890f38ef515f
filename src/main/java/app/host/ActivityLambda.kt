/*
 * Two-argument callbacks of MainActivity, selected by kind. Kind 1 is the home page's test prompts: the chosen
 * sample text (the first argument; the second is its label) goes into the test field, ready to be rewritten.
 */
package app.host

import com.dradeno.pro.app.MainActivity

class ActivityLambda(private val activity: MainActivity, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(text: Any?, label: Any?) {
        if (kind == 1) {
            val vm = activity.viewModel
            vm.inputState.value = vm.applyComposition(text as String)
        }
    }
}
