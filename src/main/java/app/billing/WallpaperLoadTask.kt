/*
 * Runs ApplyWallpaperBlock on the IO dispatcher and stores its result in the shared favoriteState
 * reference. After a brief pause, it asks the view model to refresh.
 */
package app.billing

import dev.ralvirex.frames.data.models.Wallpaper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WallpaperLoadTask(
    private val favoriteState: Ref.ObjectRef<Boolean?>,
    private val viewModel: WallpaperViewModel,
    private val wallpaper: Wallpaper
) {
    suspend fun run() {
        // Writing into the ObjectRef is how the result reaches whoever holds the same reference.
        favoriteState.element =
            withContext(
                Dispatchers.IO) {
                ApplyWallpaperBlock(
                    viewModel,
                    wallpaper
                ).run()
            }
        delay(10)
        viewModel.refresh("", false, true, true)
    }
}
