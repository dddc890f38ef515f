/* app.hash: one step of a data class's hashCode, folding in a Boolean field: (hash + field's hash) * multiplier. */
package app.hash

object HashHelper { @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier }
