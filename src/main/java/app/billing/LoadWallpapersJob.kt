/*
 * Waits briefly, posts an empty wallpaper list to the view model, then starts loading wallpapers
 * for the query with the same flags.
 */
package app.billing

import kotlinx.coroutines.delay

class LoadWallpapersJob(
    private val viewModel: WallpaperViewModel,
    private val query: String,
    private val filterByTag: Boolean,
    private val refreshWallpapers: Boolean,
    private val refreshCollections: Boolean,
    private val isDebug: Boolean
) {
    suspend fun run() {
        delay(10L)
        // The final argument here is the literal true, while the load below receives isDebug.
        viewModel.postWallpapers(filterByTag, refreshWallpapers, emptyList(), refreshCollections, true)
        viewModel.loadWallpapers(query, filterByTag, refreshWallpapers, refreshCollections, isDebug)
    }
}
