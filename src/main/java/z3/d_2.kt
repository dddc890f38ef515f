/* z3.d_2: a closed range of floats under its minified name. */
package z3

/** The range start..end of floats (kotlin.ranges.ClosedFloatRange, private in the library) */
class d_2(start: Float, end: Float) : ClosedFloatingPointRange<Float> by start..end
