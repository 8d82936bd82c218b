/*
 * Returns a 640-pixel-wide month bitmap for a key, checking AppCache first and otherwise building
 * one. The key's MD5 hex is cut to eight characters, which selects a stored string from prefixes
 * joined with a suffix from HashSuffixes, and FontProtos.decode turns that string into bytes.
 * Prefixes listed in pngHashes are decoded as images and scaled, while the rest are read as a
 * pipe-separated text of a viewBox and path strings drawn onto a canvas. Any non-null result is
 * put in the cache under the same key used for the lookup, so later calls return the stored
 * bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.security.MessageDigest

// This file shows part of the object MonthIcons. The other part declares its
// remaining members. This part loads a month icon bitmap for a key, from the
// app cache or by building it, and stores the result in the cache.
// Members used here, declared in the other part:
//   val pngHashes: Set<String>
//   val prefixes: Map<String, String>
object MonthIcons {

    /** Load a monthly bitmap by logical key. */
    fun loadMonthBitmap(key: String): Bitmap? {
        // The cache key embeds this height, and the same string is built for get and put, so both
        // must change together.
        val totalHeight = 640
        (AppCache.cache.get("months|$key|0|$totalHeight") as Bitmap?)?.let { return it }
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        // Each byte gives two lowercase hex characters, so take(8) keeps the first four bytes; a
        // byte of -1 formats as "ff".
        val prefix = digest.joinToString("") { "%02x".format(it) }.take(8)
        // If prefixes has the prefix but HashSuffixes lacks it, the whole function returns null;
        // if prefixes lacks it, full is null and the when yields null.
        val full = prefixes[prefix]?.let { it + (HashSuffixes.suffixes[prefix] ?: return null) }
        val bmp = when {
            full == null -> null
            prefix in pngHashes -> {
                val pngBytes = FontProtos.decode(full) ?: return null
                val bt = BitmapFactory.decodeByteArray(pngBytes, 0, pngBytes.size) ?: return null
                val scale = (640f / bt.width)
                // Width is forced to 640 and height keeps the ratio, e.g. a 320x200 image scales
                // by 2 to 640x400; coerceAtLeast(1) prevents a zero height.
                Bitmap.createScaledBitmap(bt, 640, (bt.height * scale).toInt().coerceAtLeast(1), true)
            }
            else -> {
                FontProtos.decode(full)?.let { skData ->
                    val dataStr = String(skData)
                    try {
                        // The first segment is a comma-separated viewBox whose third and fourth
                        // values are width and height; every later segment is one path.
                        val parts = dataStr.split("|")
                        if (parts.isEmpty()) return@let Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
                        
                        val viewBox = parts[0].split(",")
                        if (viewBox.size < 4) return@let Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
                        
                        // A width or height that does not parse as a float falls back to 24.
                        val vbWidth = viewBox[2].toFloatOrNull() ?: 24f
                        val vbHeight = viewBox[3].toFloatOrNull() ?: 24f
                        
                        // Calculate bitmap size maintaining aspect ratio
                        val targetWidth = 640
                        // For a viewBox of 0,0,24,12 the bitmap is 640x320, and both scale factors
                        // come out near 26.67.
                        val targetHeight = (targetWidth * vbHeight / vbWidth).toInt().coerceAtLeast(1)
                        val scaleX = targetWidth / vbWidth
                        val scaleY = targetHeight / vbHeight
                        
                        // Create a bitmap with explicitly set ARGB_8888 config
                        val bmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                        val canvas = android.graphics.Canvas(bmp)
                        val paint = android.graphics.Paint().apply {
                            color = 0
                            isAntiAlias = true
                            style = android.graphics.Paint.Style.FILL
                        }
                        
                        for (i in 1 until parts.size) {
                            val pathData = parts[i]
                            if (pathData.isNotBlank()) {
                                try {
                                    // Parse optional opacity prefix (e.g., "0.2:M2 3...")
                                    var pathStr = pathData
                                    var alpha = 255
                                    val colonIdx = pathStr.indexOf(':')
                                    // A colon within the first five characters marks an opacity
                                    // prefix, e.g. "0.2:M2 3" gives alpha 51 and path "M2 3".
                                    if (colonIdx > 0 && colonIdx < 6) {
                                         val possibleOpacity = pathStr.substring(0, colonIdx)
                                         if (possibleOpacity.toFloatOrNull() != null) {
                                             alpha = (possibleOpacity.toFloat() * 255).toInt().coerceAtMost(255)
                                             pathStr = pathStr.substring(colonIdx+1)
                                         }
                                    }
                                    // The paint is shared across the loop, so alpha is set for
                                    // every path; otherwise one path's opacity would carry over to
                                    // the next.
                                    paint.alpha = alpha

                                    // A path that fails to parse throws and is skipped, so the
                                    // remaining paths still draw.
                                    val path = androidx.core.graphics.PathParser.createPathFromPathData(pathStr)
                                    val scaledPath = android.graphics.Path()
                                    val matrix = android.graphics.Matrix()
                                    
                                    // Scale path to fit the bitmap
                                    matrix.setScale(scaleX, scaleY)
                                    path.transform(matrix, scaledPath)
                                    
                                    canvas.drawPath(scaledPath, paint)
                                } catch (e: Exception) {
                                    // Ignore bad paths
                                }
                            }
                        }
                        
                        bmp
                    } catch (e: Exception) {
                        // A failure anywhere in parsing yields a blank 640x640 bitmap rather than
                        // null, and that blank is cached.
                        Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
                    }
                } ?: return null
            }
        }
        // Null results are not cached, so a key that cannot be resolved is recomputed on each
        // call.
        if (bmp != null) AppCache.cache.put("months|$key|0|$totalHeight", bmp)
        return bmp
    }
}
