package unnamed

import android.graphics.Bitmap
import android.util.LruCache

// The members of MonthIcons' other part. Its encoded image table is not shipped: the lookups
// below find nothing, nothing is decoded, and loadMonthBitmap returns null.

/** Hash prefix -> first part of an encoded image (none shipped). */
val prefixes: Map<String, String> = emptyMap()

/** Hash prefixes of the images stored as PNG (none shipped). */
val pngHashes: Set<String> = emptySet()

object HashSuffixes {
    /** Hash prefix -> last part of an encoded image (none shipped). */
    val suffixes: Map<String, String> = emptyMap()
}

object FontProtos {
    /** No decoder ships with the build: no encoded image is turned into bytes. */
    fun decode(data: String): ByteArray? = null
}

object AppCache {
    /** Month bitmaps already built, by key. */
    val cache = LruCache<String, Bitmap>(32)
}
