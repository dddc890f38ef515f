/* setup.SelectTabAction: a navigation item's click, selecting tab [index] in the tab holder. */
package setup

class SelectTabAction(private val tab: E.g0_2, private val index: Int) : u3.a_2 {
    override fun invoke(): Any? {
        tab.intValue = index
        return Unit
    }
}
