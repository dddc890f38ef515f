package textutils

/** String.equals(other, ignoreCase = true) */
fun String.isSameText(other: String): Boolean = equals(other, ignoreCase = true)
