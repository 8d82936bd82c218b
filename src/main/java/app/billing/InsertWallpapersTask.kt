/*
 * Replaces the stored wallpapers: it clears them through the view model on the IO dispatcher,
 * waits briefly, then saves the given list through the shared Room database, building that
 * database on first use. Each step prints its exception. A failed clear or delay ends the run
 * before saving, while a failed save is only printed.
 */
package app.billing

import androidx.room.Room
import dev.ralvirex.frames.data.db.FramesDatabase
import dev.ralvirex.frames.data.models.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InsertWallpapersTask(
    private val viewModel: WallpaperViewModel,
    private val wallpapers: List<Wallpaper>
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                viewModel.clearWallpapers()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }

        try {
            delay(10L)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }

        try {
            val context = viewModel.getContext()
            // Create the shared database instance on first use
            if (FramesDatabase.instance == null) {
                val applicationContext = context.applicationContext
                val name = context.applicationInfo.name
                // The database file takes the application info's name, or "Frames" when that name
                // is null.
                val builder = Room.databaseBuilder(applicationContext, FramesDatabase::class.java, name ?: "Frames")
                builder.allowMainThreadQueries()
                FramesDatabase.instance = builder.build()
            }
            FramesDatabase.instance?.wallpapersDao()?.saveAll(wallpapers)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
