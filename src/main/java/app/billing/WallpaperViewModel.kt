package app.billing

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.model.CollectionItem
import dev.ralvirex.frames.data.db.FramesDatabase
import dev.ralvirex.frames.data.db.WallpapersDao
import dev.ralvirex.frames.data.models.Wallpaper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The wallpapers, their collections and the favourites. The list comes from the server
 * (WallpaperRepository) and is cached in FramesDatabase; each job runs on viewModelScope.
 */
class WallpaperViewModel(application: Application) : AndroidViewModel(application) {
    val repository = WallpaperRepository(application)

    /** The wallpaper list. */
    @JvmField
    val wallpaperList: Lazy<MutableLiveData<List<Wallpaper>>> = lazy { MutableLiveData<List<Wallpaper>>() }
    val collectionsData = MutableLiveData<List<CollectionItem>>()
    val favorites = MutableLiveData<List<Wallpaper>>()

    /** A failed job is logged (mode 1). */
    private val errors = CoroutineErrorHandler(CoroutineExceptionHandler, 1)

    fun getContext(): Context = getApplication()

    fun getCollections(): List<CollectionItem> = collectionsData.value.orEmpty()

    /** Loads the list (LoadWallpapersJob); updateState and refresh were this one call. */
    fun refresh(query: String, filterByTag: Boolean, refreshWallpapers: Boolean, refreshCollections: Boolean): Job =
        viewModelScope.launch(errors) {
        LoadWallpapersJob(this@WallpaperViewModel, query, filterByTag, refreshWallpapers, refreshCollections, false).run()
    }

    /** Loads the wallpapers of one collection from the server (LoadCollectionJob). */
    fun loadCollection(collectionName: String): Job = viewModelScope.launch(errors) {
        LoadCollectionJob(this@WallpaperViewModel, collectionName, false, true, true).run()
    }

    fun addToFavorites(wallpaper: Wallpaper): Job = viewModelScope.launch(errors) {
        CheckWallpaperJob(Ref.ObjectRef(), this@WallpaperViewModel, wallpaper).run()
    }

    fun removeFromFavorites(wallpaper: Wallpaper): Job = viewModelScope.launch(errors) {
        WallpaperLoadTask(Ref.ObjectRef(), this@WallpaperViewModel, wallpaper).run()
    }

    /**
     * Fetches the list from the server when [refreshWallpapers] and caches it; otherwise, or when
     * the fetch fails, the cached list is taken. A non-empty [query] keeps the wallpapers whose name
     * (with [filterByTag], a collection) contains it.
     */
    suspend fun loadWallpapers(query: String, filterByTag: Boolean, refreshWallpapers: Boolean,
                               refreshCollections: Boolean, isDebug: Boolean) {
        var list: List<Wallpaper>? = null
        if (refreshWallpapers) {
            try {
                CacheRefreshJob(repository).run()
                list = repository.wallpapers
                InsertWallpapersTask(this, list).run()
            } catch (e: Exception) {
                Log.e("Frames", "Wallpaper list not loaded, the cached list is shown", e)
            }
        }
        val wallpapers = (list ?: LoadListTask(this).run()).filter { w ->
            query.isEmpty() || (if (filterByTag) w.collectionNames else listOf(w.name)).any { it.contains(query, true) }
        }
        favorites.value = withContext(Dispatchers.IO) { dao().getFavorites() }
        if (isDebug) Log.d("Frames", "${wallpapers.size} wallpapers loaded")
        postWallpapers(filterByTag, refreshWallpapers, wallpapers, refreshCollections)
    }

    /**
     * Shows [list] as the wallpapers and, with [refreshCollections], regroups the collections from
     * it. The other flags are the load's and change nothing here; [clear] marks the empty list
     * posted before a load.
     */
    fun postWallpapers(filterByTag: Boolean, refreshWallpapers: Boolean, list: List<Wallpaper>,
                       refreshCollections: Boolean, clear: Boolean = false) {
        wallpaperList.value.value = list
        if (refreshCollections) {
            collectionsData.value = list.flatMap { w -> w.collectionNames.map { it to w } }
                .groupBy({ it.first }, { it.second }).map { CollectionItem(it.key, it.value) }
        }
    }

    suspend fun fetchList(): List<Wallpaper> = withContext(Dispatchers.IO) { dao().getAll() }

    fun clearWallpapers() = dao().deleteAll()

    /** Marks [wallpaper] as a favourite. */
    fun addFavorite(wallpaper: Wallpaper) = dao().addFavorite(wallpaper)

    /** Removes [wallpaper] from the favourites. */
    fun removeFavorite(wallpaper: Wallpaper) = dao().removeFavorite(wallpaper)

    private fun dao(): WallpapersDao {
        val context = getContext()
        val database = FramesDatabase.instance ?: Room.databaseBuilder(context.applicationContext, FramesDatabase::class.java,
            context.applicationInfo.name ?: "Frames").allowMainThreadQueries().build().also { FramesDatabase.instance = it }
        return database.wallpapersDao()
    }
}
