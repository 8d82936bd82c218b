/*
 * Removes the given wallpaper from favorites through the view model and reports success as a
 * Boolean instead of throwing.
 */
package app.billing

import dev.ralvirex.frames.data.models.Wallpaper

class ApplyWallpaperBlock(
    private val viewModel: WallpaperViewModel,
    private val wallpaper: Wallpaper
) {
    suspend fun run(): Boolean {
        return try {
            viewModel.removeFavorite(wallpaper)
            true
        } catch (exception: Exception) {
            false
        }
    }
}
