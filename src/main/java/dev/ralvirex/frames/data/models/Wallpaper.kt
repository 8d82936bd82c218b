package dev.ralvirex.frames.data.models

import java.io.Serializable

/**
 * One wallpaper of the list the app downloads (Gson) and caches (FramesDatabase). [collections]
 * names the collections it belongs to, comma separated.
 */
data class Wallpaper(
    val name: String = "",
    val url: String = "",
    val author: String = "",
    val copyright: String = "",
    val collections: String = ""
) : Serializable {
    val collectionNames: List<String>
        get() = collections.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
