/*
 * An inclusive char range in which all empty ranges compare equal and share one hash.
 */
package app.range

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    // Every empty range (first > last) equals every other empty range.
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1 to agree with equals; 'a'..'c' gives 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String = "$first..$last"

    public companion object {
        /**
         * This range is empty because its first char comes after its last.
         */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
