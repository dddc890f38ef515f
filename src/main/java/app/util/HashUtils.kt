/* app.util.HashUtilsKt: one step of a data class's hashCode, folding in an Int field: (hash + field) * multiplier. */
package app.util

fun mixInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier
