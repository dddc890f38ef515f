/* graphics.ColorKt.fromArgb(argb) is Color(argb) as a raw long, as the licence Java files name it (X.H_2.d). */
package graphics

object ColorKt { @JvmStatic fun fromArgb(argb: Long): Long = X.H_2.d(argb) }
