/*
 * Runs the repository's wallpaper list fetch on the IO dispatcher and discards its result.
 */
package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefreshJob(
    private val repository: WallpaperRepository
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            repository.fetchWallpapersList()
        }
    }
}
