package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.share.ShareCallback
import java.io.File

object AndroidFileUtils {
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun makeDirectory(dir: File) = dir.mkdirs()

    /** The FileProvider uri of the file, or null when it is outside the provider's paths. */
    fun uriForFile(context: Context, file: File): Uri? = Extensions.uriForFile(context, file)
}

/** Writes the bitmap as a PNG; false when there is none or writing fails. */
fun saveBitmap(file: File, bitmap: Bitmap?): Boolean = bitmap != null && try {
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: Exception) {
    false
}

/** An error without a message. */
fun ShareCallback.onError() = onError(null)
