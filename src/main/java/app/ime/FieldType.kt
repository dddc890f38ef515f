/*
 * What a focused text field expects, as InputIcons.keyboardTypeFor reads it from the editor's
 * inputType; the keyboard picks its layout from it (FieldProfile).
 */
package app.ime

enum class FieldType {
    TEXT, MULTILINE_TEXT, NO_SUGGEST_TEXT, EMAIL, URI, PASSWORD,
    NUMBER_INT, NUMBER_DECIMAL, NUMBER_SIGNED, PHONE, DATETIME,
}
