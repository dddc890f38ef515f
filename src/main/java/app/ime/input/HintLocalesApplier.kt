/*
 * Copies LocaleHints entries into EditorInfo.hintLocales as a LocaleList in entry order. When the
 * hints equal LocaleHints.Empty, it sets hintLocales to null instead, and it presizes the list
 * through CollectionUtils.
 */
package app.ime.input

import android.os.LocaleList
import android.view.inputmethod.EditorInfo
import constants.LocaleHints
import helpers.CollectionUtils
import java.util.Locale

object HintLocalesApplier {
    fun apply(editorInfo: EditorInfo, hintLocales: LocaleHints) {
        editorInfo.hintLocales = if (hintLocales == LocaleHints.Empty) {
            null
        } else {
            val capacity = CollectionUtils.capacityFor(hintLocales)
            val destination = ArrayList<Locale>(capacity)
            for (elem in hintLocales.entries) {
                destination.add(elem.locale)
            }
            LocaleList(*destination.toTypedArray())
        }
    }
}
