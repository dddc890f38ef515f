/* app.vector.G_2: PathFillType under the name InputIcons reads; a = NonZero. */
package app.vector

object G_2 { const val a: Int = 0 }
