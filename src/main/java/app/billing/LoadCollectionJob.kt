/*
 * Loads the wallpapers of one collection and hands them to the view model for posting. It builds
 * the shared DatabaseHelper Room database on first use and passes the result of
 * StringUtils.readFromDatabase, together with the collection name, to the repository. The returned
 * wallpapers are forwarded with the three flags.
 */
package app.billing

import app.billing2.StringUtils
import androidx.room.Room
import dev.ralvirex.frames.DatabaseHelper

class LoadCollectionJob(
    private val viewModel: WallpaperViewModel,
    private val collectionName: String,
    private val filterWallpapers: Boolean,
    private val refreshWallpapers: Boolean,
    private val isDebug: Boolean
) {
    suspend fun run() {
        val repository = viewModel.repository
        val context = viewModel.getContext().applicationContext
        // Create the shared database instance on first use
        if (DatabaseHelper.instance == null) {
            val builder = Room.databaseBuilder(context, DatabaseHelper::class.java, "my_database.db")
            builder.allowMainThreadQueries()
            DatabaseHelper.instance = builder.build()
        }
        val databaseHelper = DatabaseHelper.instance
        val wallpapers = repository.getWallpapers(collectionName,
            StringUtils.readFromDatabase(databaseHelper)
        )
        viewModel.postWallpapers(
            filterWallpapers,
            refreshWallpapers,
            wallpapers,
            isDebug
        )
    }
}
