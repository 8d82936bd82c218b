/*
 * Adds the wallpaper to favorites on the IO dispatcher and stores in the caller's holder whether
 * that worked. It then pauses briefly and asks the view model to refresh.
 */
package app.billing

import dev.ralvirex.frames.data.models.Wallpaper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CheckWallpaperJob(
    private val statusHolder: Ref.ObjectRef<Boolean>,
    private val viewModel: WallpaperViewModel,
    private val wallpaper: Wallpaper
) {
    suspend fun run() {
        // An exception from addFavorite becomes false here, so the refresh below still runs after
        // a failed add.
        statusHolder.element = withContext(Dispatchers.IO) {
            try {
                viewModel.addFavorite(wallpaper)
                true
            } catch (exception: Exception) {
                false
            }
        }
        delay(10L)
        viewModel.refresh("", false, true, true)
    }
}
