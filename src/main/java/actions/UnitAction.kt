/*
 * actions.UnitAction: a chip's or section button's click, handing its own item to the row's callback. The kind
 * tells the rows apart (1 section item, 4 theme, 7 language, 9 voice mode, 10 translation); all do the same.
 */
package actions

class UnitAction(private val kind: Int, private val callback: u3.c_2, private val item: Any) : u3.a_2 {
    override fun invoke(): Any? = callback.invoke(item)
}
