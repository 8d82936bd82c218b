/*
 * Fetches the wallpaper list through WallpaperViewModel.fetchList and turns any thrown exception
 * into an empty list.
 */
package app.billing

import dev.ralvirex.frames.data.models.Wallpaper

class LoadListTask(
    private val repository: WallpaperViewModel
) {
    suspend fun run(): List<Wallpaper> {
        return try {
            repository.fetchList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
