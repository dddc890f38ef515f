/*
 * Exposes the InputViewHolder constructor as a View-to-holder function.
 */
package app.ime.input

import android.view.View

val SessionFactory: (View) -> InputViewHolder = ::InputViewHolder
