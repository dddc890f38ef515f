package app.clipboard

/** One clipboard history entry. */
data class ClipboardItem(
    val id: String,
    val text: String,
    val pinned: Boolean,
    val timestampMs: Long
)
