/*
 * Steps through chars from start toward end by step, tracking whether another value remains.
 */
package app.range

class CharProgressionIterator(start: Char, end: Char, val step: Int) : Iterator<Char> {
    private val end = end.toInt()
    private var nextExists: Boolean = if (step > 0) start <= end else start >= end
    /**
     * When step points away from end, the iterator starts empty and nextValue is end, so next()
     * throws at once.
     */
    private var nextValue = if (!nextExists) end.toInt() else start.toInt()

    override fun hasNext(): Boolean = nextExists

    override fun next(): Char {
        val value = nextValue
        // End is returned once and then ends iteration: 'a' to 'c' by 1 gives a, b, c.
        if (value == end) {
            if (!nextExists) throw NoSuchElementException()
            nextExists = false
        }
        else {
            nextValue += step
        }
        return value.toChar()
    }
}
