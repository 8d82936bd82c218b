package app.model

import dev.ralvirex.frames.data.models.Wallpaper
import java.io.Serializable

/** A collection: its name and its wallpapers. Sent whole to CollectionActivity. */
class CollectionItem(
    @JvmField val name: String,
    @JvmField val items: List<Wallpaper>
) : Serializable
