/* paths.PathBuilder: the vector PathBuilder under the name SupportButtonContent uses. */
package paths

/** A vector PathBuilder; the argument is the compiled default-constructor marker */
fun PathBuilder(defaults: Int) = androidx.compose.ui.graphics.vector.PathBuilder()
