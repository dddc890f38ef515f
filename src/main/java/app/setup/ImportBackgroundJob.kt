/*
 * Copies a picked image into app storage as the keyboard background. It decodes the stream behind
 * the URI, shrinks the image to fit within 1080 pixels per side, and writes it as a JPEG to a
 * fixed file that each import overwrites. It then hands that file to SaveBackgroundJob on the main
 * thread, and any exception is swallowed.
 */
package app.setup

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.dradeno.pro.app.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class ImportBackgroundJob(private val activity: MainActivity, private val uri: Uri) {
    suspend fun run() {
        try {
            val outputFile = File(activity.filesDir, "keyboard_bg.jpg")

            activity.contentResolver.openInputStream(uri)?.use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream) ?: return

                val maxDimension = 1080
                val sx = maxDimension / bitmap.width.toFloat()
                val sy = maxDimension / bitmap.height.toFloat()
                // The cap at 1.0 prevents upscaling. For example, a 4000x3000 image gives
                // min(0.27, 0.36, 1.0) = 0.27 and becomes 1080x810.
                val scaleFactor = minOf(sx, sy, 1.0f)

                val finalBitmap = if (scaleFactor < 1.0f) {
                    val newWidth = (bitmap.width * scaleFactor).toInt().coerceAtLeast(1)
                    val newHeight = (bitmap.height * scaleFactor).toInt().coerceAtLeast(1)
                    val scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                    // createScaledBitmap can return the same instance, and that instance must not
                    // be recycled before it is saved.
                    if (scaled != bitmap) {
                        bitmap.recycle()
                    }
                    scaled
                } else {
                    bitmap
                }

                FileOutputStream(outputFile).use { out ->
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                }

                finalBitmap.recycle()
            }

            withContext(Dispatchers.Main) {
                SaveBackgroundJob(outputFile).invoke()
            }
        } catch (e: Throwable) {
            // Import failures are ignored.
        }
    }
}
