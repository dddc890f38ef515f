package app.clipboard

/** One clipboard history entry. */
data class ClipboardItem(
    @JvmField val id: String,
    @JvmField val text: String,
    @JvmField val pinned: Boolean,
    val timestampMs: Long
)
