/*
 * A titled text snippet. The secondary constructor gives each new snippet a fresh random UUID
 * string as its id.
 */
package app.prefs

import java.util.UUID

data class QuickSnippet(
    val id: String,
    val title: String,
    val content: String,
) {
    constructor(
        title: String,
        content: String,
    ) : this(
            id = UUID.randomUUID().toString(),
            title = title,
            content = content,
        )

    /** The snippet's text under the name the snippet card reads. */
    val text: String get() = content
}
